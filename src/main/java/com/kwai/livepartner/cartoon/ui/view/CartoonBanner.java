/*
 * Shows the banner books in a horizontal RecyclerView backed by CartoonGalleryAdapter. The adapter
 * reports taps by their position in its repeating list. The click handler folds that position back
 * onto the real data with a modulo and opens the book through CartoonsSection.openItem.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.listener.OnItemViewClickListener;
import com.kwai.livepartner.cartoon.ui.adapter.CartoonGalleryAdapter;
import com.kwai.livepartner.model.AppLinerLayoutManager;

import java.util.List;

/**
 * The banner row of the home feed: an endless horizontal gallery of books.
 */
public class CartoonBanner extends RecyclerView {

    public CartoonGalleryAdapter mAdapter;

    public CartoonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new AppLinerLayoutManager(context, HORIZONTAL, false));
        mAdapter = new CartoonGalleryAdapter(context, new OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // The gallery reports raw positions of its endless list.
                List<CartoonItem> data = mAdapter.getData();
                // Skips empty or absent data, where the modulo would divide by zero.
                if (data != null && data.size() > 0) {
                    // With 4 books, raw position 9 maps to 9 % 4 = 1, the second book.
                    CartoonsSection.openItem(getContext(), data.get(position % data.size()));
                }
            }
        });
        setAdapter(mAdapter);
    }

    /**
     * New data changes the size the click handler wraps by, so taps map onto the new list.
     */
    public void setNewData(List<CartoonItem> data) {
        mAdapter.setNewData(data);
    }
}
