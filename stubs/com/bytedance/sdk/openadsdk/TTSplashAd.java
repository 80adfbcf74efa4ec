// Stand-in for the Pangle (bytedance openadsdk) ad SDK, an ad service: a splash ad whose view is a
// plain "AD" view. Once the view is in a window it reports shown, and 3 s later its timer ends
// (time over); taking the view out of the window stops the timer; a tap reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private AdInteractionListener mListener;
    private View mView;
    private boolean mShown;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        this.mContext = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.mListener = listener;
    }

    public View getSplashView() {
        if (mView == null) {
            mView = TTAdNative.adView(mContext);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onAdClicked(v, 0);
                }
            });
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mShown) return;
                    mShown = true;
                    mHandler.post(mShow);
                    mHandler.postDelayed(mTimeOver, 3000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mShow);
                    mHandler.removeCallbacks(mTimeOver);
                }
            });
        }
        return mView;
    }

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onAdShow(mView, 0);
        }
    };

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onAdTimeOver();
        }
    };
}
