/*
 * Binds a mixed feed of CartoonIndex rows, where each row's item type chooses both the layout
 * registered in the constructor and the binder that convert dispatches to. Types 1 to 3 hand the
 * whole row to a custom list view through setBooks, and type 4 passes the row's banner list to a
 * banner view. Type 5 mounts a native ad view that is already carried on the row, and type 6 reads
 * the stream ad config from AdPostManager and loads it into an ExpressAdView. Type 0 is registered
 * but binds nothing, and onResume and onPause do nothing.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwad.sdk.api.KsFeedAd;
import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.mob.AdPostManager;
import com.kwai.livepartner.admi.photo.ExpressAdView;
import com.kwai.livepartner.cartoon.entity.CartoonIndex;
import com.kwai.livepartner.cartoon.ui.view.CartoonBanner;
import com.kwai.livepartner.cartoon.ui.view.CartoonsHorizontal;
import com.kwai.livepartner.cartoon.ui.view.CartoonsVertical2;
import com.kwai.livepartner.cartoon.ui.view.CartoonsVertical3;
import com.kwai.livepartner.cartoon.ui.view.CartoonsVerticalCategory;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonAdapter extends BaseMultiItemQuickAdapter<CartoonIndex, BaseViewHolder> {

    /**
     * Maps item type keys to layouts. getItemType() on each CartoonIndex must return one of these
     * keys, and the switch in convert must be kept in step with this table.
     */
    public CartoonAdapter(List<CartoonIndex> data) {
        super(data);
        addItemType(0, R.layout.item_recyler_unkonwn);
        addItemType(1, R.layout.item_cartoon_list_ver3);
        addItemType(2, R.layout.item_cartoon_list_ver_category);
        addItemType(3, R.layout.item_cartoon_list_ver2);
        addItemType(4, R.layout.item_cartoon_banner);
        addItemType(5, R.layout.item_index_adv);
        addItemType(6, R.layout.item_adv_express);
    }

    private void setDataHorizontal(BaseViewHolder helper, CartoonIndex index) {
        CartoonsHorizontal item = helper.getView(R.id.item_books_hor);
        item.setBooks(index);
    }

    private void setDataVertical(BaseViewHolder helper, CartoonIndex index) {
        CartoonsVertical2 item = helper.getView(R.id.item_books_ver);
        item.setBooks(index);
    }

    // type = 3
    private void setDataVertical2(BaseViewHolder helper, CartoonIndex index) {
        CartoonsVertical2 item = helper.getView(R.id.item_books_ver);
        item.setBooks(index);
    }

    // type = 1
    private void setDataVertical3(BaseViewHolder helper, CartoonIndex index) {
        CartoonsVertical3 item = helper.getView(R.id.item_books_ver);
        item.setBooks(index);
    }

    //分类列表布局
    private void setDataVerticalCategory(BaseViewHolder helper, CartoonIndex index) {
        // All three vertical binders look up the same id, item_books_ver, so the cast is only
        // valid for the layout registered for that type; changing a type's layout without changing
        // its binder breaks the cast.
        CartoonsVerticalCategory item = helper.getView(R.id.item_books_ver);
        item.setBooks(index);
    }

    private void setItemBanners(BaseViewHolder helper, CartoonIndex index) {
        CartoonBanner item = helper.getView(R.id.item_banners);
        item.setNewData(index.getBanners());
    }

    /**
     * A TTNativeExpressAd on the row takes precedence over a KsFeedAd. If the row carries neither,
     * the container is cleared and left empty.
     */
    private void setItemAdv(BaseViewHolder helper, CartoonIndex index) {
        if (index != null) {
            TTNativeExpressAd adView = index.getTtNativeExpressAd();
            KsFeedAd ksFeedAd = index.getKsFeedAd();
            FrameLayout adGroup = helper.getView(R.id.item_ad_group);
            // The screen width in dp is converted back to pixels, so the container spans the full
            // screen width; for example, a 360dp screen gives dpToPxInt(360).
            float adWidth = ScreenUtils.getInstance().getScreenWidthDP();
            adGroup.getLayoutParams().width = ScreenUtils.getInstance().dpToPxInt(adWidth);
            adGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adGroup.removeAllViews(); // 防止被重用
            if (adView != null) {
                // The ad view is detached from any earlier parent before it is added, because
                // Android's addView rejects a child that already has a parent.
                DataUtils.getInstance().removeViewFromParent(adView.getExpressAdView());
                adGroup.addView(adView.getExpressAdView());
            } else if (ksFeedAd != null) {
                DataUtils.getInstance().removeViewFromParent(ksFeedAd.getFeedView(mContext));
                adGroup.addView(ksFeedAd.getFeedView(mContext));
            }
        }
    }

    /**
     * Builds a new express ad on every bind, but only when a stream config with a non-empty ad
     * code exists; otherwise the view keeps its earlier state. The width is the screen width in dp
     * minus 32, so a 360dp screen gives 328dp.
     */
    private void setExpressAd(BaseViewHolder helper, CartoonIndex index) {
        if (index != null) {
            ExpressAdView adView = helper.getView(R.id.express_ad);
            PostConfig adInfo = AdPostManager.getInstance().getAdStream();
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAd_code())) {
                adView.setAdWidth(ScreenUtils.getInstance().getScreenWidthDP() - 32);
                adView.setAdType(adInfo.getAd_type());
                adView.setAdSource(adInfo.getAd_source());
                adView.setAdPost(adInfo.getAd_code());
                adView.loadAd();
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonIndex item) {
        // Null rows are skipped, so the holder keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // The cases use the keys registered in the constructor. Type 0 has no case here.
        switch (item.getItemType()) {
            case 1:
                setDataVertical3(helper, item);
                break;
            case 2:
                setDataVerticalCategory(helper, item);
                break;
            case 3:
                setDataVertical2(helper, item);
                break;
            case 4:
                setItemBanners(helper, item);
                break;
            case 5:
                setItemAdv(helper, item);
                break;
            case 6:
                setExpressAd(helper, item);
                break;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

}
