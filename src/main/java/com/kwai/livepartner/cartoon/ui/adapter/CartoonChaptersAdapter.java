/*
 * Lists a cartoon's chapters. The row whose id equals the stored current chapter id gets the
 * highlight colour and the selected state, rows whose is_read is "1" are greyed out, and non-free
 * rows show item_status. The current id is set by the constructor or by setCurrentChapter. Neither
 * refreshes the list, so the caller must notify the adapter before the new highlight shows.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.Chapter;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonChaptersAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    /**
     * The constructor and setCurrentChapter turn null or empty into "", because convert calls
     * equals on this field directly.
     */
    public String mCurrentReadChapter;   // 当前chapter

    public CartoonChaptersAdapter(@Nullable List<Chapter> data) {
        this(data, null);
    }

    /**
     * When nothing is set, this returns "0" and also stores it, so later binds compare chapter ids
     * against "0" instead of "".
     */
    public String getCurrentChapter() {
        if (TextUtils.isEmpty(mCurrentReadChapter)) mCurrentReadChapter = "0";
        return mCurrentReadChapter;
    }

    public void setCurrentChapter(String chapterId) {
        this.mCurrentReadChapter = TextUtils.isEmpty(chapterId) ? "" : chapterId;
    }

    public CartoonChaptersAdapter(@Nullable List<Chapter> data, String cid) {
        super(R.layout.item_cartoon_chapters, data);
        this.mCurrentReadChapter = TextUtils.isEmpty(cid) ? "" : cid;
    }

    @Override
    public void convert(BaseViewHolder helper, Chapter item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        TextView name = helper.getView(R.id.item_name);
        // The current chapter gets the highlight colour. Other chapters are grey when is_read is
        // "1" and dark otherwise.
        name.setTextColor(mCurrentReadChapter.equals(item.getId()) ? Color.parseColor("#FF7800")
                : Color.parseColor("1".equals(item.getIs_read()) ? "#CCCCCC" : "#333333"));
        helper.getView(R.id.item_status).setVisibility("1".equals(item.getFree()) ? View.GONE : View.VISIBLE);
        name.setText(item.getChapter_name());
        // Only the current chapter's root is marked selected, so state-dependent drawables on the
        // root can tell it apart.
        helper.getView(R.id.item_root_item).setSelected(mCurrentReadChapter.equals(item.getId()));

        ImageView cover = helper.getView(R.id.item_cover);
        // Outline providers exist only from API 21. Older devices show the cover without the 3dp
        // rounding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(3)));
        }
        ImageModel.getInstance().loadImage(cover, item.getChaptercover());
    }

}
