// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: no network; it lets the
// app's ad code run. Init succeeds for any non-empty app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        return config != null && !TextUtils.isEmpty(config.getAppId());
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
