// Stand-in for the Pangle (bytedance openadsdk) ad SDK, an ad service: no network; it lets the
// app's ad code run. Init answers at once, so the manager is ready when init returns.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback == null) return;
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(-1, "empty app id");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
