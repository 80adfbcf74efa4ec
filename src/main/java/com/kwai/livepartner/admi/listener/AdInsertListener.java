package com.kwai.livepartner.admi.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Interstitial events of AdTTManager.loadInsert(String, AdInsertListener) and showInsertAd.
 */
public interface AdInsertListener {

    void onError(int code, String msg);

    void inSuccess(TTNativeExpressAd ad);

    void inCkick();

    void inShow();

    void inClose();
}
