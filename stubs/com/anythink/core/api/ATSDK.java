// Stand-in for the TopOn ad SDK (com.anythink), an ad service: no network, so there is nothing to
// set up at init.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }
}
