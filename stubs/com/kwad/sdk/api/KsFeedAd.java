// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: a feed ad whose view is a
// plain "AD" view, the same view every call.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private View mView;

    public View getFeedView(Context context) {
        if (mView == null) mView = KsSplashScreenAd.adView(context);
        return mView;
    }
}
