/*
 * Inflates a progress bar and a text into itself. Each show call records a status, shows the bar
 * only while loading, sets the text and makes the view visible. The click listener set in the
 * constructor reads that recorded status.
 */
package com.kwai.livepartner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kwai.livepartner.R;

/**
 * Loading, empty and error states of a list. A tap in the empty or error state asks the listener
 * to load again; reset() hides the view.
 */
public class StatusDataView extends FrameLayout {

    /**
     * Plain int states; of these, only EMPTY and ERROR allow the retry tap.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;

    public final ProgressBar mProgressBar;
    public final TextView mTextView;
    public int mStatus = STATUS_NONE;
    public OnRefreshListener mRefreshListener;

    public StatusDataView(Context context) {
        this(context, null);
    }

    public StatusDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_status_data, this);
        mProgressBar = (ProgressBar) findViewById(R.id.status_data_progress);
        mTextView = (TextView) findViewById(R.id.status_data_text);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked when the tap happens, so a retry works only while the
                // empty or error text is showing. With no listener set, the tap is ignored.
                if ((mStatus == STATUS_EMPTY || mStatus == STATUS_ERROR) && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void showLoadingView(String text) {
        show(STATUS_LOADING, text);
    }

    public void showEmptyView(String text) {
        show(STATUS_EMPTY, text);
    }

    public void showErrorView(String text) {
        show(STATUS_ERROR, text);
    }

    public void reset() {
        mStatus = STATUS_NONE;
        // GONE also frees the layout space. The text and bar keep their last state until the next
        // show call overwrites them.
        setVisibility(View.GONE);
    }

    private void show(int status, String text) {
        mStatus = status;
        // The bar is hidden for empty and error, so the text alone is shown there.
        mProgressBar.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        mTextView.setText(text);
        setVisibility(View.VISIBLE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
