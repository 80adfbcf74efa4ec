/*
 * Loads one TT express ad into this frame and renders it. The setters must run before loadAd,
 * which reads source, type, position code and width at call time. The type chooses stream, banner
 * or interstitial loading. Any other type, or any source other than TT, loads nothing. On success
 * only the first ad of the list is shown, replacing earlier children; on error the frame is
 * emptied.
 */
package com.kwai.livepartner.admi.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdStreamListener;
import com.kwai.livepartner.admi.mob.AdTTManager;
import com.kwai.livepartner.utils.DataUtils;

import java.util.List;

/**
 * Holds one express ad (stream, banner or express interstitial) loaded through AdTTManager.
 */
public class ExpressAdView extends FrameLayout {

    public float mAdWidth;
    public String mAdType;
    public String mAdSource;
    public String mAdPost;

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdWidth(float adWidth) {
        mAdWidth = adWidth;
    }

    public void setAdType(String adType) {
        mAdType = adType;
    }

    public void setAdSource(String adSource) {
        mAdSource = adSource;
    }

    public void setAdPost(String adPost) {
        mAdPost = adPost;
    }

    // Only TT serves express ads here; other sources load nothing.
    public void loadAd() {
        if (!AdConstance.AD_SOURCE_TT.equals(mAdSource)) return;
        AdStreamListener listener = new AdStreamListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed reload leaves an empty frame rather than the previous ad.
                removeAllViews();
            }

            @Override
            public void inSuccessExpressAd(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; an empty list would make get(0) throw.
                TTNativeExpressAd ad = ads.get(0);
                View view = ad.getExpressAdView();
                removeAllViews();
                // A view can have only one parent; adding one still attached elsewhere throws, so
                // it is detached first.
                DataUtils.getInstance().removeViewFromParent(view);
                addView(view);
                // Rendered after it is attached to this frame.
                ad.render();
            }
        };
        if (AdConstance.AD_TYPE_STREAM.equals(mAdType)) {
            AdTTManager.getInstance().loadStream(mAdPost, 1, mAdWidth, 0, listener);
        } else if (AdConstance.AD_TYPE_BANNER.equals(mAdType)) {
            AdTTManager.getInstance().loadBanner(mAdPost, mAdWidth, 0, listener);
        } else if (AdConstance.AD_TYPE_INSERT.equals(mAdType)) {
            AdTTManager.getInstance().loadInsert(mAdPost, mAdWidth, 0, listener);
        }
    }
}
