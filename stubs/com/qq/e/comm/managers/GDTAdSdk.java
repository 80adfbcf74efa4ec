// Stand-in for the Tencent ad SDK (com.qq.e), an ad service: no network, so there is nothing to set
// up at init.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
