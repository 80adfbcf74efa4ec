package com.kwai.livepartner.admi.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express ad loads (stream, banner, express interstitial) of AdTTManager.
 */
public interface AdStreamListener {

    void onError(int code, String msg);

    void inSuccessExpressAd(List<TTNativeExpressAd> ads);
}
