// Stand-in for the Tencent ad SDK (com.qq.e), an ad service: no network. Any non-empty position has
// an ad, a plain "AD" view. Fetching reports loaded (valid for 30 min); showing puts the view in the
// container and reports present and exposure, then dismissed 3 s later (its timer ending; taking
// the view out of its window stops the timer); a tap reports a click. Callbacks come on the main
// looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.mContext = context;
        this.mPosId = posId;
        this.mListener = listener;
    }

    public void fetchAdOnly() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                if (TextUtils.isEmpty(mPosId)) mListener.onNoAD(new AdError(-1, "empty position id"));
                else mListener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            }
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(mPosId)) {
            fetchAdOnly();
            return;
        }
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setTextSize(24);
        view.setTextColor(Color.parseColor("#212121"));
        view.setBackgroundColor(Color.parseColor("#64B5F6"));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onADClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mDismissed);
            }
        });
        container.addView(view);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                mListener.onADPresent();
                mListener.onADExposure();
            }
        });
        mHandler.postDelayed(mDismissed, 3000);
    }

    private final Runnable mDismissed = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onADDismissed();
        }
    };
}
