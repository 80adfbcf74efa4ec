// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: a splash ad shown as a
// fragment with a plain "AD" view. When the fragment first resumes it reports the show start, and
// 3 s later the show end (its timer ending); a tap reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The fragment carries no media. Destroying its view cancels the pending show start and show end.
 * A second resume starts nothing new. Show errors, skips and the download-tip callbacks are never
 * called.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd() {
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.mListener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        SplashScreenAdInteractionListener mListener;
        private boolean mShown;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = adView(inflater.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onAdClicked();
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mShown) return;
            mShown = true;
            mHandler.post(mShowStart);
            mHandler.postDelayed(mShowEnd, 3000);
        }

        @Override
        public void onDestroyView() {
            mHandler.removeCallbacks(mShowStart);
            mHandler.removeCallbacks(mShowEnd);
            super.onDestroyView();
        }

        private final Runnable mShowStart = new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdShowStart();
            }
        };

        private final Runnable mShowEnd = new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdShowEnd();
            }
        };
    }

    // The plain view every stand-in ad shows.
    static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(24);
        view.setTextColor(Color.parseColor("#212121"));
        view.setBackgroundColor(Color.parseColor("#FFD54F"));
        view.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
