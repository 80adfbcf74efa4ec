/*
 * Shows followed cartoons as fixed-height cells, each with a title, a cover and a status badge.
 * Both the badge and the cover placeholder are chosen only by whether the current user is a book
 * super user.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonFollowAdapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {
    /**
     * Computes three columns after 76dp of gaps, with height set to 1.4 times the width in integer
     * maths. For example, at 1080px and 3x density: (1080-228)/3 = 284, then 284*140/100 = 397.
     * The value is computed once, when the adapter is created.
     */
    public final int mItemHeight = ((ScreenUtils.getInstance().getScreenWidth()
            - ScreenUtils.getInstance().dpToPxInt(76)) / 3)
            * 140 / 100;

    public CartoonFollowAdapter(@Nullable List<CartoonItem> data) {
        super(R.layout.item_cartoon_item_follow, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        // Stores the item on the row view, so click handlers can read it back with getTag.
        helper.itemView.setTag(item);
        ImageView status = helper.getView(R.id.item_book_status);
        status.setImageResource(
                SubscriberManager.getInstance().isBookSuperUser() ? R.drawable.ic_qots_status_tvgi_vip
                        : R.drawable.ic_cpngq_status_bnn_noimal);

        View root = helper.getView(R.id.item_book_group);
        root.getLayoutParams().height = mItemHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(3)));
        }
        helper.setText(R.id.item_book_title, item.getTitle());

        ImageView cover = helper.getView(R.id.item_book_cover);
        // Sets the drawable first, so a recycled cell does not show the last cover until loadImage
        // finishes.
        cover.setImageResource(SubscriberManager.getInstance().isBookSuperUser() ?
                R.drawable.ic_qots_status_tvgi_vip : R.drawable.ic_cpngq_status_bnn_noimal);
        ImageModel.getInstance().loadImage(cover, item.getCover());
    }

}
