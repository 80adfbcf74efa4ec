/*
 * A vertical panel that shows a three-column grid of recommended cartoons and acts as the view
 * side of CartoonContract. reLoad creates and attaches a CartoonPresenter on first use, then
 * requests recommendations for a scene. The contract callbacks showCartoons, showErrorView and
 * showLoading update either the adapter's list or the DataStatusMini placeholder, which serves as
 * the adapter's empty view. Tapping an item opens its jump URL through HuaYanController if it has
 * one, and otherwise starts CartoonDetailsActivity.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.contract.CartoonContract;
import com.kwai.livepartner.cartoon.entity.CartoonData;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.presenter.CartoonPresenter;
import com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity;
import com.kwai.livepartner.cartoon.ui.adapter.CartoonClassAdapter;
import com.kwai.livepartner.manager.HuaYanController;
import com.kwai.livepartner.model.AppGridLayoutManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ScreenUtils;
import com.kwai.livepartner.views.DataStatusMini;
import com.kwai.livepartner.views.StatusDataView;

import java.util.List;

public class RecommendCartoons extends LinearLayout implements CartoonContract.View {

    public CartoonPresenter mPresenter;
    public CartoonClassAdapter mLikeAdapter;
    public final DataStatusMini mStatusDataView;
    /**
     * Holds the last requested scene, which starts as "1". The placeholder's refresh listener
     * reuses it, so a retry repeats the same request.
     */
    public String mScene="1";

    public RecommendCartoons(Context context) {
        this(context, null);
    }

    public RecommendCartoons(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendCartoons(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_recommend_cartoons, this);
        TextView title = findViewById(R.id.view_recommend_title);
        title.setText(DataUtils.getInstance().getStrings().getRecommend_title());
        RecyclerView likeRecycler = findViewById(R.id.view_like_recycler);
        final AppGridLayoutManager likeLayoutManager = new AppGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        likeRecycler.setLayoutManager(likeLayoutManager);
        mLikeAdapter = new CartoonClassAdapter(null);
        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only clicks on a view tagged with a CartoonItem do anything; every other tap is
                // ignored.
                if (view.getTag() == null) return;
                if (view.getTag() instanceof CartoonItem) {
                    CartoonItem cartoonItem = (CartoonItem) view.getTag();
                    // A non-empty jump URL wins over the detail screen, and the early return keeps
                    // the activity from also starting.
                    if (!TextUtils.isEmpty(cartoonItem.getJump_url())){
                        HuaYanController.start(cartoonItem.getJump_url());
                        return;
                    }
                    Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", cartoonItem.getId());
                    intent.putExtra("cover", cartoonItem.getCover());
                    getContext().startActivity(intent);
                }
            }
        });
        mStatusDataView = new DataStatusMini(getContext());
        mStatusDataView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reLoad(mScene);
            }
        });
        // The placeholder has a fixed 195dp height, so the loading, empty and error states keep
        // their space while the grid has no items.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPxInt(195f));
        mStatusDataView.setLayoutParams(layoutParams);
        // The adapter shows this placeholder only while its data list is empty.
        mLikeAdapter.setEmptyView(mStatusDataView);
        // The loading state shows from construction, but nothing is fetched until reLoad is
        // called.
        mStatusDataView.showLoadingView(DataUtils.getInstance().getStrings().getRequst_recommend());
        likeRecycler.setAdapter(mLikeAdapter);
    }

    /**
     * Reports true once at least one item has been set. For example, it is false after an error
     * with code -2 clears the list.
     */
    public boolean hasData() {
        return mLikeAdapter != null && mLikeAdapter.getData().size() > 0;
    }

    public void reLoad(String scene){
        mScene=scene;
        // The presenter is built and attached only on the first reLoad; later calls reuse it.
        if (mPresenter == null) {
            mPresenter = new CartoonPresenter();
            mPresenter.attachView(this);
        }
        mPresenter.getRecommendCartoons(scene);
    }



    @Override
    public void showCartoons(List<CartoonItem> lists) {
        // The placeholder state is cleared before new items arrive, so an older error or empty
        // message does not linger.
        if (mStatusDataView != null) {
            mStatusDataView.reset();
        }
        if (mLikeAdapter != null) {
            mLikeAdapter.setNewData(lists);
        }
    }

    @Override
    public void showAllCount(String showModel) {

    }

    @Override
    public void showCartoonData(CartoonData cartoonData) {

    }

    @Override
    public void showErrorView(int code, String msg) {
        if (mStatusDataView != null) {
            // Code -2 means no results: the panel shows the empty message and clears the list so
            // the placeholder becomes visible. Any other code shows the error state and keeps the
            // items already shown.
            if (code == -2) {
                mStatusDataView.showEmptyView(msg);
                if (mLikeAdapter != null)
                    mLikeAdapter.setNewData(null);
            } else {
                mStatusDataView.showErrorView(msg);
            }
        }

    }

    @Override
    public void showLoading() {
        // Loading appears only when the list is empty, so a refresh does not cover items already
        // on screen.
        if (mStatusDataView != null && mLikeAdapter != null && mLikeAdapter.getData().size() == 0)
            mStatusDataView.showLoadingView(DataUtils.getInstance().getStrings().getRequst_recommend());
    }
}
