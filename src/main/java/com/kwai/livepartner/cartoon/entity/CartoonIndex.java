/*
 * Holds one home-feed section as parsed from JSON: a type string, a title, and lists of books and
 * banners, plus ad objects set after loading. As a MultiItemEntity it lets a multi-type
 * BaseQuickAdapter choose the section's layout from getItemType.
 */
package com.kwai.livepartner.cartoon.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;
import com.kwai.livepartner.utils.DataUtils;

import java.util.List;

/**
 * A section of the home feed; its type is one of Constants.DATA_ITEM_*. The preloaded ads are not
 * read from JSON.
 */
public class CartoonIndex implements MultiItemEntity {
    public String type;
    public String title;
    public List<CartoonItem> books;
    public List<CartoonItem> banners;
    /**
     * Transient also keeps these ad objects out of any serialization back to JSON.
     */
    public transient TTNativeExpressAd ttNativeExpressAd;
    public transient KsFeedAd ksFeedAd;

    @Override
    public int getItemType() {
        // The string is parsed on every call, so a changed type changes the layout picked at the
        // next bind.
        return DataUtils.getInstance().parseInt(type);
    }

    public String getTitle() {
        return title;
    }

    public List<CartoonItem> getBooks() {
        return books;
    }

    public List<CartoonItem> getBanners() {
        return banners;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }
}
