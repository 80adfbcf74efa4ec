// Stand-in for the TopOn ad SDK (com.anythink), an ad service: no network. Any non-empty placement
// has an ad, a plain "AD" view. Loading reports loaded; showing puts the view
// in the container and reports shown, then dismissed 3 s later (its timer ending; taking the view
// out of its window stops the timer); a tap reports a click. Callbacks come on the main looper.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final ATSplashAdListener mListener;
    private final ATAdInfo mInfo;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = new ATAdInfo(placementId);
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                if (!TextUtils.isEmpty(mInfo.getPlacementId())) mListener.onAdLoaded();
                else mListener.onNoAdError(new AdError("-1", "empty placement id"));
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setTextSize(24);
        view.setTextColor(Color.parseColor("#212121"));
        view.setBackgroundColor(Color.parseColor("#81C784"));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onAdClick(mInfo);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mDismiss);
            }
        });
        container.addView(view);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdShow(mInfo);
            }
        });
        mHandler.postDelayed(mDismiss, 3000);
    }

    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onAdDismiss(mInfo);
        }
    };
}
