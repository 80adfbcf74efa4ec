/*
 * Binds chat entries to rows that show a nickname, a time, rich content and a rounded avatar. The
 * nickname is decoded and the content is passed through HTML formatting before display.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.Chat;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonChatsAdapter extends BaseQuickAdapter<Chat, BaseViewHolder> {

    public CartoonChatsAdapter(@Nullable List<Chat> data) {
        super(R.layout.item_cartoon_chats, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Chat item) {
        if (item == null) return;

        // The name goes through decodeString and the content through formatHtml; the time string
        // is shown unchanged.
        helper.setText(R.id.item_chat_nickname, DataUtils.getInstance().decodeString(item.getName()))
                .setText(R.id.item_chat_time, item.getTime())
                .setText(R.id.item_chat_content, DataUtils.getInstance().formatHtml(item.getContent()));

        ImageView avatar = helper.getView(R.id.item_chat_avatar);
        // Rounds the avatar corners by 4dp on API 21 and later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            avatar.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(4)));
        }
        ImageModel.getInstance().loadImage(avatar, item.getAvatar());
    }
}
