package com.kwai.livepartner.admi.listener;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * Splash events of every ad source; the managers call it, ForegStartActivity implements it.
 */
public interface AdSplashListener {

    void onError(int code, String msg);

    void inSuccess(KsSplashScreenAd ksSplashScreenAd, String ad_code);

    void inSuccess(TTSplashAd ttSplashAd);

    void inSuccess(SplashAD splashAD);

    void inSuccess(ATSplashAd atSplashAd);

    void inClick();

    void inShow();

    void inTimeOut();

    void inClose();
}
