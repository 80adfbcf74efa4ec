/*
 * Builds one feed section from a shared layout: a title and a grid of book cards. Each subclass's
 * constructor sets the span count and orientation. setBooks fills both parts from a CartoonIndex.
 * Each card keeps its CartoonItem as the row's tag. The click listener reads that tag back and
 * hands it to openItem, which CartoonBanner also calls, so book taps in these views end in the
 * router or the details screen.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.CartoonIndex;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity;
import com.kwai.livepartner.manager.HuaYanController;
import com.kwai.livepartner.model.AppGridLayoutManager;
import com.kwai.livepartner.utils.CartoonUtils;
import com.kwai.livepartner.utils.ImageModel;

/**
 * A home feed section: its title and its books, laid out by the subclass (span count and
 * orientation). A tapped book opens as in RecommendCartoons.
 */
public abstract class CartoonsSection extends LinearLayout {

    public final TextView mTitle;
    public final BaseQuickAdapter<CartoonItem, BaseViewHolder> mAdapter;

    public CartoonsSection(Context context, AttributeSet attrs, int spanCount, int orientation) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // inflate attaches the section layout to this view, so the findViewById calls after it
        // find its children.
        inflate(context, R.layout.view_cartoons_section, this);
        mTitle = findViewById(R.id.section_title);
        RecyclerView books = findViewById(R.id.section_books);
        // Span 1 with horizontal orientation gives one scrolling row; 2 or 3 vertical spans give
        // that many columns.
        books.setLayoutManager(new AppGridLayoutManager(context, spanCount, orientation, false));
        mAdapter = new BaseQuickAdapter<CartoonItem, BaseViewHolder>(R.layout.item_cartoon_section_book, null) {
            @Override
            public void convert(BaseViewHolder helper, CartoonItem item) {
                // The click listener reads this tag; a row without it does nothing when tapped.
                helper.itemView.setTag(item);
                helper.setText(R.id.section_book_title, item.getTitle());
                // The raw category goes through CartoonUtils before it is shown.
                helper.setText(R.id.section_book_category, CartoonUtils.getInstance().formatBookCategory(item.getCategory()));
                ImageModel.getInstance().loadImage((ImageView) helper.getView(R.id.section_book_cover), item.getCover());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() instanceof CartoonItem) openItem(getContext(), (CartoonItem) view.getTag());
            }
        });
        books.setAdapter(mAdapter);
    }

    public void setBooks(CartoonIndex index) {
        mTitle.setText(index.getTitle());
        // Replaces the previous books outright; BaseQuickAdapter treats a null list as empty.
        mAdapter.setNewData(index.getBooks());
    }

    /**
     * Opens a book as RecommendCartoons does: its jump_url through the router, else the details.
     */
    public static void openItem(Context context, CartoonItem item) {
        // A non-empty jump_url takes precedence over the id; TextUtils.isEmpty treats null and ""
        // alike.
        if (!TextUtils.isEmpty(item.getJump_url())) {
            HuaYanController.start(item.getJump_url());
            return;
        }
        Intent intent = new Intent(context, CartoonDetailsActivity.class);
        // NEW_TASK lets this start from a context that is not an activity, which Android otherwise
        // refuses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", item.getId());
        // CartoonDetailsActivity reads these two extras in onCreate.
        intent.putExtra("cover", item.getCover());
        context.startActivity(intent);
    }
}
