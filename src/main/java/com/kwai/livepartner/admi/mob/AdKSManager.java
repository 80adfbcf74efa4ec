/*
 * Loads one KS splash ad and either hands it straight to the listener or, when none was given,
 * keeps it as a preload. Missing app id or code is reported through the listener with a fixed
 * message and changes no state. The next loadSplash call then gets the cached ad back at once with
 * no new request. onResetSplash drops both ad and listener; while the ad stays cached, every call
 * hands out that same ad.
 */
package com.kwai.livepartner.admi.mob;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdSplashListener;
import com.kwai.livepartner.utils.DataUtils;

/**
 * KS splash: loads and caches only. The shown ad reports through ForegStartActivity's own
 * interaction listener, which calls onResetSplash on error, end and skip.
 */
public final class AdKSManager {

    public static volatile AdKSManager mInstance;
    /**
     * Set only when an app id exists; loadSplash initialises lazily through it.
     */
    public boolean mInit;
    // splash
    public KsSplashScreenAd mSplashScreenAd;
    public AdSplashListener mSplashListener;

    public static AdKSManager getInstance() {
        if (mInstance == null) {
            synchronized (AdKSManager.class) {
                if (mInstance == null) mInstance = new AdKSManager();
            }
        }
        return mInstance;
    }

    public void initSdk(Context context) {
        if (TextUtils.isEmpty(AdConstance.KS_APP_ID)) return;
        KsAdSDK.init(context, new SdkConfig.Builder().appId(AdConstance.KS_APP_ID).build());
        mInit = true;
    }

    public KsSplashScreenAd getSplash() {
        return mSplashScreenAd;
    }

    public void setSplashListener(AdSplashListener listener) {
        mSplashListener = listener;
    }

    public void loadSplash(final String code, AdSplashListener listener) {
        if (TextUtils.isEmpty(AdConstance.KS_APP_ID)) {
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
        // Overwritten by every call, null included, so load callbacks report to the latest caller.
        mSplashListener = listener;
        if (mSplashScreenAd != null) {
            // The cached ad is handed out but not cleared here.
            if (listener != null) listener.inSuccess(mSplashScreenAd, code);
            return;
        }
        if (!mInit) initSdk(Cartoon.getInstance().getContext());
        KsScene scene = new KsScene.Builder(DataUtils.getInstance().parseLong(code)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override public void onError(int i, String s) {
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_KS, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code, i + "", s);
                if (mSplashListener != null) mSplashListener.onError(i, s);
                // Also drops the listener, so a later load does not report to this caller.
                onResetSplash();
            }

            @Override public void onRequestResult(int adNumber) {
            }

            @Override public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_KS, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, code);
                if (mSplashListener != null) {
                    // With a listener waiting the ad is not cached; that listener owns it.
                    mSplashListener.inSuccess(ad, code);
                } else {
                    mSplashScreenAd = ad;
                }
            }
        });
    }

    public void onResetSplash() {
        mSplashScreenAd = null;
        mSplashListener = null;
    }
}
