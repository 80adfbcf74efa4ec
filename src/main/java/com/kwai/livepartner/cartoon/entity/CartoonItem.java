package com.kwai.livepartner.cartoon.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;
import com.kwai.livepartner.utils.DataUtils;

/**
 * A book in a list, or an ad row: type "1" book, "2" native ad, "3" express ad. The preloaded ads
 * are not read from JSON.
 */
public class CartoonItem implements MultiItemEntity {
    public String id;
    public String title;
    public String cover;
    public String category;
    public String jump_url;
    public String type;
    public transient TTNativeExpressAd ttNativeExpressAd;
    public transient KsFeedAd ksFeedAd;

    @Override
    public int getItemType() {
        return DataUtils.getInstance().parseInt(type);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getJump_url() {
        return jump_url;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }
}
