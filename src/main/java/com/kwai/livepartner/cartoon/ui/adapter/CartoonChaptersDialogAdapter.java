/*
 * Shows chapters in the dialog layout. It uses the same rules as CartoonChaptersAdapter: the
 * chapter whose id equals the stored current id is highlighted, read chapters are grey, and
 * non-free chapters show item_status. Unlike that adapter, it also shows each chapter's add time
 * and never sets a selected state. A change made through setCurrentChapter appears only after the
 * caller refreshes the list.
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

public class CartoonChaptersDialogAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    /**
     * Null or empty input from the constructor or setCurrentChapter is stored as "", so the equals
     * call in convert does not receive null.
     */
    public String mCurrentReadChapter;   // 当前chapter

    public CartoonChaptersDialogAdapter(@Nullable List<Chapter> data) {
        this(data, null);
    }

    /**
     * Replaces an unset value with "0" and keeps it, which changes what later binds compare
     * against.
     */
    public String getCurrentChapter() {
        if (TextUtils.isEmpty(mCurrentReadChapter)) mCurrentReadChapter = "0";
        return mCurrentReadChapter;
    }

    public void setCurrentChapter(String chapterId) {
        this.mCurrentReadChapter = TextUtils.isEmpty(chapterId) ? "" : chapterId;
    }

    public CartoonChaptersDialogAdapter(@Nullable List<Chapter> data, String cid) {
        super(R.layout.item_cartoon_dialog_chapters, data);
        this.mCurrentReadChapter = TextUtils.isEmpty(cid) ? "" : cid;
    }

    @Override
    public void convert(BaseViewHolder helper, Chapter item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        TextView name = helper.getView(R.id.item_name);
        // The highlight colour marks the current chapter. Otherwise, an is_read value of "1"
        // selects grey text and anything else selects dark text.
        name.setTextColor(mCurrentReadChapter.equals(item.getId()) ? Color.parseColor("#FF7800")
                : Color.parseColor("1".equals(item.getIs_read()) ? "#CCCCCC" : "#333333"));
        helper.getView(R.id.item_status).setVisibility("1".equals(item.getFree()) ? View.GONE : View.VISIBLE);
        name.setText(item.getChapter_name());

        ImageView cover = helper.getView(R.id.item_cover);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(3)));
        }
        // The add time is shown as the raw string from the entity, without any formatting.
        TextView duration = helper.getView(R.id.item_duration);
        duration.setText(item.getAddtime());
        ImageModel.getInstance().loadImage(cover, item.getChaptercover());
    }

}
