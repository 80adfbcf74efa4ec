/*
 * Shows a category grid of cartoons mixed with ads. Type 1 rows are cartoon cells with a fixed
 * computed height, type 2 rows mount a native ad carried on the item, and type 3 rows load a
 * stream express ad from AdPostManager. When the list uses an AppGridLayoutManager, the span
 * lookup gives cartoon cells one span and every other type three spans, so ads stretch across the
 * grid.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwad.sdk.api.KsFeedAd;
import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.mob.AdPostManager;
import com.kwai.livepartner.admi.photo.ExpressAdView;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.model.AppGridLayoutManager;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.CartoonUtils;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonClassAdapter extends BaseMultiItemQuickAdapter<CartoonItem, BaseViewHolder> {
    /**
     * Gives three columns after 39dp of total gaps, scaled to a 112:150 width-to-height ratio
     * using integer maths. For example, at 1080px wide and 3x density: (1080-117)/3 = 321, then
     * 321*150/112 = 429. The value is computed once, when the adapter is created.
     */
    public final int mItemHeight = ((ScreenUtils.getInstance().getScreenWidth()
            - ScreenUtils.getInstance().dpToPxInt(39)) / 3)
            * 150 / 112;

    /**
     * These type keys must match both the switch in convert and the span lookup, which treats only
     * type 1 as a single cell.
     */
    public CartoonClassAdapter(@Nullable List<CartoonItem> data) {
        super(data);
        addItemType(0, R.layout.item_recyler_unkonwn);
        addItemType(1, R.layout.item_cartoon_item_class);
        addItemType(2, R.layout.item_adv);
        addItemType(3, R.layout.item_adv_express);
    }

    /**
     * A TTNativeExpressAd wins over a KsFeedAd. The container is cleared first, so a recycled
     * holder never keeps a previous ad.
     */
    private void setAd(BaseViewHolder helper, CartoonItem item) {
        if (item != null) {
            TTNativeExpressAd adView = item.getTtNativeExpressAd();
            KsFeedAd ksFeedAd = item.getKsFeedAd();
            FrameLayout adGroup = helper.getView(R.id.item_ad_group);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                adGroup.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(4)));
            }
            // For example, a 360dp screen gives a 328dp ad, which leaves 16dp on each side.
            float adWidth = (ScreenUtils.getInstance().getScreenWidthDP() - 16 * 2);  // 模板广告
            adGroup.getLayoutParams().width = ScreenUtils.getInstance().dpToPxInt(adWidth);
            adGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adGroup.removeAllViews(); // 防止被重用
            if (adView != null) {
                // The ad view is detached from any earlier parent first, because addView rejects a
                // view that already has a parent.
                DataUtils.getInstance().removeViewFromParent(adView.getExpressAdView());
                adGroup.addView(adView.getExpressAdView());
            } else if (ksFeedAd != null) {
                DataUtils.getInstance().removeViewFromParent(ksFeedAd.getFeedView(mContext));
                adGroup.addView(ksFeedAd.getFeedView(mContext));
            }
        }
    }

    private void setCartoonData(BaseViewHolder helper, CartoonItem item) {
        if (item != null) {
            helper.itemView.setTag(item);

            ImageView status = helper.getView(R.id.item_book_status);
            // The status badge depends only on the global isBookSuperUser flag, not on the item.
            status.setImageResource(SubscriberManager.getInstance().isBookSuperUser() ? R.drawable.ic_qots_status_tvgi_vip : R.drawable.ic_cpngq_status_bnn_noimal);

            View root = helper.getView(R.id.item_book_group);
            root.getLayoutParams().height = mItemHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                root.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(3)));
            }
            helper.setText(R.id.item_book_title, item.getTitle())
                    .setText(R.id.item_book_category, CartoonUtils.getInstance().formatBookCategory(item.getCategory()));

            ImageView cover = helper.getView(R.id.item_book_cover);
            // Sets the same drawable on the cover before loadImage, so a recycled cell does not
            // show the previous cover while the new one loads.
            cover.setImageResource(SubscriberManager.getInstance().isBookSuperUser() ?
                    R.drawable.ic_qots_status_tvgi_vip : R.drawable.ic_cpngq_status_bnn_noimal);
            ImageModel.getInstance().loadImage(cover, item.getCover());
        }
    }

    private void setExpressAd(BaseViewHolder helper, CartoonItem item) {
        if (item != null) {
            ExpressAdView adView = helper.getView(R.id.express_ad);
            PostConfig adInfo = AdPostManager.getInstance().getAdStream();
            // An express ad is loaded only when a stream config with a non-empty ad code exists,
            // and it is loaded again on each bind.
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for AppGridLayoutManager. Any other layout manager keeps
        // its own span handling.
        if (manager != null && manager instanceof AppGridLayoutManager) {
            ((AppGridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Cartoon cells take one span and all other types take three. With a span
                    // count of 3, ads and placeholders therefore fill a whole row.
                    return type != 1 ? 3 : 1;
                }
            });
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        // Type 0 has no case here and binds nothing.
        switch (item.getItemType()) {
            case 1:
                setCartoonData(helper, item);
                break;
            case 2:
                setAd(helper, item);
                break;
            case 3:
                setExpressAd(helper, item);
                break;

        }
    }
}
