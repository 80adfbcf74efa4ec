/*
 * Fetches a TX splash ad without showing it. The loaded SplashAD goes to the current listener, or
 * is cached when none waits, and a later loadSplash returns the cached ad at once. The same SDK
 * listener keeps reporting after the show: present, click and dismiss go to whichever listener is
 * set at that moment. setSplashlistener lets the showing screen attach itself to a cached ad.
 * Dismiss and no-ad both reset the cache and listener.
 */
package com.kwai.livepartner.admi.mob;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdSplashListener;
import com.kwai.livepartner.utils.DataUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * TX splash: loadSplash only fetches; ForegStartActivity shows the ad with fetchAndShowIn.
 */
public final class AdTXManager {

    public static volatile AdTXManager mInstance;
    public boolean mInit;
    // splash
    public SplashAD mSplashAD;
    public AdSplashListener mSplashListener;

    public static AdTXManager getInstance() {
        if (mInstance == null) {
            synchronized (AdTXManager.class) {
                if (mInstance == null) mInstance = new AdTXManager();
            }
        }
        return mInstance;
    }

    public void initSdk(Context context) {
        if (TextUtils.isEmpty(AdConstance.TX_APP_ID)) return;
        GDTAdSdk.init(context, AdConstance.TX_APP_ID);
        mInit = true;
    }

    public SplashAD getSplash() {
        return mSplashAD;
    }

    public void setSplashlistener(AdSplashListener listener) {
        mSplashListener = listener;
    }

    public void loadSplash(final String code, ViewGroup container, AdSplashListener listener) {
        if (TextUtils.isEmpty(AdConstance.TX_APP_ID)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // Set before the cache check and the request, so all later callbacks reach this caller.
        mSplashListener = listener;
        if (mSplashAD != null) {
            if (listener != null) listener.inSuccess(mSplashAD);
            return;
        }
        // The SDK must be initialised before the SplashAD is constructed.
        if (!mInit) initSdk(Cartoon.getInstance().getContext());
        // The container's context is the showing activity; a preload has none.
        Context context = container != null ? container.getContext() : Cartoon.getInstance().getContext();
        // A one-element holder lets the anonymous listener reach the SplashAD still being
        // constructed; a plain local would not yet be assigned.
        final SplashAD[] splash = new SplashAD[1];
        splash[0] = new SplashAD(context, code, new SplashADListener() {
            @Override public void onADDismissed() {
                // inClose runs before the reset, while the listener is still set.
                if (mSplashListener != null) mSplashListener.inClose();
                onResetSplash();
            }

            @Override public void onNoAD(AdError e) {
                // The int error code becomes a string for the logger but stays an int for the
                // listener.
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_TX, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code, e.getErrorCode() + "", e.getErrorMsg());
                if (mSplashListener != null) mSplashListener.onError(e.getErrorCode(), e.getErrorMsg());
                onResetSplash();
            }

            @Override public void onADPresent() {
                AdLogger.getInstance().postShowSuccess(AdConstance.AD_SOURCE_TX, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code);
                if (mSplashListener != null) mSplashListener.inShow();
            }

            @Override public void onADClicked() {
                if (mSplashListener != null) mSplashListener.inClick();
            }

            @Override public void onADExposure() {
            }

            @Override public void onADLoaded(long expireTimestamp) {
                AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_TX, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code);
                if (mSplashListener != null) {
                    // With a listener waiting the ad is not cached, so a second loadSplash fetches
                    // anew.
                    mSplashListener.inSuccess(splash[0]);
                } else {
                    mSplashAD = splash[0];
                }
            }
        }, 5000);
        splash[0].fetchAdOnly();
    }

    /**
     * Called on dismiss and no-ad, and by the showing screen when done with the ad.
     */
    public void onResetSplash() {
        mSplashAD = null;
        mSplashListener = null;
    }
}
