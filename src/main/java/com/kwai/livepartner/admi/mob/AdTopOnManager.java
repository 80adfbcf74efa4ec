/*
 * Loads a TopOn splash ad and hands it to the current listener, or caches it when none waits; the
 * next loadSplash returns the cached ad without a new load. The listener given to ATSplashAd keeps
 * running after the show. It forwards show, click and dismiss to whatever listener is set then.
 * Dismiss and load errors clear both ad and listener. Unlike TX, the ad is always built on the
 * application context.
 */
package com.kwai.livepartner.admi.mob;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdSplashListener;
import com.kwai.livepartner.utils.DataUtils;

/**
 * TopOn splash: loadSplash loads; ForegStartActivity shows the ad with show(Activity, ViewGroup).
 */
public final class AdTopOnManager {

    public static volatile AdTopOnManager mInstance;
    public boolean mInit;
    // splash
    public ATSplashAd mSplashAd;
    public AdSplashListener mSplashListener;

    public static AdTopOnManager getInstance() {
        if (mInstance == null) {
            synchronized (AdTopOnManager.class) {
                if (mInstance == null) mInstance = new AdTopOnManager();
            }
        }
        return mInstance;
    }

    public void initSdk(Context context) {
        if (TextUtils.isEmpty(AdConstance.TO_APP_ID)) return;
        // Needs both the app id and the key; only the id is checked.
        ATSDK.init(context, AdConstance.TO_APP_ID, AdConstance.TO_APP_KAY);
        mInit = true;
    }

    public ATSplashAd getSplash() {
        return mSplashAd;
    }

    public void setSplashlistener(AdSplashListener listener) {
        mSplashListener = listener;
    }

    public void loadSplash(final String code, AdSplashListener listener) {
        if (TextUtils.isEmpty(AdConstance.TO_APP_ID)) {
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
        // Replaced on each call, null included; the shared SDK listener always reads this field.
        mSplashListener = listener;
        if (mSplashAd != null) {
            if (listener != null) listener.inSuccess(mSplashAd);
            return;
        }
        Context context = Cartoon.getInstance().getContext();
        // The empty-id case already returned, so initSdk here always marks the SDK ready.
        if (!mInit) initSdk(context);
        // A holder array lets the listener refer to the ad being constructed.
        final ATSplashAd[] splash = new ATSplashAd[1];
        splash[0] = new ATSplashAd(context, code, new ATSplashAdListener() {
            @Override public void onAdLoaded() {
                AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_TO, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code);
                if (mSplashListener != null) {
                    mSplashListener.inSuccess(splash[0]);
                } else {
                    // Preload path: no listener yet, so the ad waits for the next loadSplash.
                    mSplashAd = splash[0];
                }
            }

            @Override public void onNoAdError(AdError e) {
                // TopOn gives a string code: logged as is, and parsed to an int for the listener.
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_TO, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code, e.getCode(), e.getDesc());
                if (mSplashListener != null) mSplashListener.onError(DataUtils.getInstance().parseInt(e.getCode()), e.getDesc());
                onResetSplash();
            }

            @Override public void onAdShow(ATAdInfo info) {
                AdLogger.getInstance().postShowSuccess(AdConstance.AD_SOURCE_TO, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code);
                if (mSplashListener != null) mSplashListener.inShow();
            }

            @Override public void onAdClick(ATAdInfo info) {
                if (mSplashListener != null) mSplashListener.inClick();
            }

            @Override public void onAdDismiss(ATAdInfo info) {
                // The listener hears the close before onResetSplash drops it.
                if (mSplashListener != null) mSplashListener.inClose();
                onResetSplash();
            }
        });
        // Starts the load; results arrive only through the listener above.
        splash[0].loadAd();
    }

    public void onResetSplash() {
        mSplashAd = null;
        mSplashListener = null;
    }
}
