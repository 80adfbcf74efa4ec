/*
 * Drives a carousel that reports Integer.MAX_VALUE items and maps each adapter position onto the
 * data list with a modulo. setNewData swaps the list and redraws everything. onBindViewHolder
 * loads the cover and wires the click to the listener. The listener receives the raw adapter
 * position, not the wrapped index.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.listener.OnItemViewClickListener;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class CartoonGalleryAdapter extends RecyclerView.Adapter<CartoonGalleryAdapter.ViewHolder> {
    public static final String TAG = "CartoonGalleryAdapter";
    public OnItemViewClickListener mListener;
    public Context mContext;
    public LayoutInflater mInflater;
    public List<CartoonItem> mData;

    public CartoonGalleryAdapter() {
    }

    public List<CartoonItem> getData() {
        return mData;
    }

    public void setItemViewClickListener(OnItemViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the given list reference as is and refreshes every visible row.
     */
    public void setNewData(List<CartoonItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public CartoonGalleryAdapter(Context context) {
        this(context, null);
    }

    public CartoonGalleryAdapter(Context context, OnItemViewClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mContext = context;
    }

    // Effectively endless list; positions are wrapped onto the data.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // An empty or null list binds nothing, which also avoids a modulo by zero. For example,
        // position 7 with 3 items binds index 1.
        if (mData == null || mData.size() <= 0) return;
        int currentPosition = position % mData.size();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.mRootView.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(5)));
        }

        if (mData == null || mData.size() <= currentPosition) {
            viewHolder.itemView.setTag(null);
            return;
        }
        CartoonItem item = mData.get(currentPosition);
        viewHolder.itemView.setTag(item);
        ImageModel.getInstance().loadImage(viewHolder.mImageView, item.getCover());
        // A new click listener is attached on each bind, so it always captures this bind's
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the unwrapped position, for example 7 and not 1, so the listener must
                    // apply the modulo itself to find the item.
                    mListener.onItemClick(v, position, 0);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        // Inflates with the parent for layout params but does not attach the view; RecyclerView
        // adds it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gallery, viewGroup, false));
    }

    /**
     * Caches the rounded root container and the cover image, so binds do not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mRootView;
        public ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.item_gallery_cover);
            mRootView = view.findViewById(R.id.item_gallery_root);
        }
    }

}
