package com.kwai.livepartner.admi.listener;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reward and full-screen video events (AdTTManager shares one listener for both kinds).
 */
public interface AdRewardVideoListener {

    void inError(String adType, int code, String msg);

    void inLoading();

    void inSuccess(TTRewardVideoAd ad);

    void inSuccess(TTFullScreenVideoAd ad);

    void inShow();

    void inClick();

    void inComplete();

    void inRewardVerify();

    void inClose();
}
