/*
 * Shows one book. The cover from the launching intent shows at once; the title, cover and chapter
 * list follow once CartoonPresenter answers, and a recommendations view sits below. Chapters open
 * from the inline list or from ChaptersDialog, and both go through openChapter. That method opens
 * a free chapter in the reader and marks it current, or leads a locked one through DecChapterTips
 * and DecAllChapterDialog. After an unlock the book is requested again, so showCartoonData
 * rebuilds the chapter list. mCartoonData and mCurrentChapterId are filled by these callbacks and
 * read by the dialogs.
 */
package com.kwai.livepartner.cartoon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;
import com.kwai.livepartner.cartoon.contract.CartoonContract;
import com.kwai.livepartner.cartoon.entity.CartoonData;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.entity.Chapter;
import com.kwai.livepartner.cartoon.presenter.CartoonPresenter;
import com.kwai.livepartner.cartoon.ui.adapter.CartoonChaptersAdapter;
import com.kwai.livepartner.cartoon.ui.dialog.ChaptersDialog;
import com.kwai.livepartner.cartoon.ui.dialog.DecAllChapterDialog;
import com.kwai.livepartner.cartoon.ui.dialog.DecChapterTips;
import com.kwai.livepartner.cartoon.ui.view.RecommendCartoons;
import com.kwai.livepartner.model.AppLinerLayoutManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;

import java.util.List;

/**
 * Route target "45": a book (extras "id" and "cover") with its chapters, and the recommendations
 * of scene "2" below.
 */
public class CartoonDetailsActivity extends BaseActivity implements CartoonContract.View {

    public String mId;
    public String mCover;
    /**
     * Id of the chapter last opened here; null until one is, and handed to ChaptersDialog so it
     * can mark that chapter.
     */
    public String mCurrentChapterId;
    /**
     * Stays null until the first showCartoonData; the unlock path reads the book title from it.
     */
    public CartoonData mCartoonData;
    public CartoonPresenter mPresenter;
    public CartoonChaptersAdapter mChaptersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getStringExtra("id");
        // The intent's cover lets the image show before the book loads; showCartoonData replaces
        // it with the server's cover.
        mCover = getIntent().getStringExtra("cover");
        setContentView(R.layout.activity_cartoon_details);
    }

    @Override
    public void initViews() {
        ImageModel.getInstance().loadImage((ImageView) findViewById(R.id.details_cover), mCover);
        RecyclerView chapters = findViewById(R.id.details_chapters);
        chapters.setLayoutManager(new AppLinerLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts without data; showCartoonData fills it with setNewData.
        mChaptersAdapter = new CartoonChaptersAdapter(null);
        mChaptersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a row whose view carries a Chapter tag is opened; other taps are ignored.
                if (view.getTag() instanceof Chapter) openChapter((Chapter) view.getTag());
            }
        });
        chapters.setAdapter(mChaptersAdapter);
        findViewById(R.id.details_all_chapters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChaptersDialog dialog = new ChaptersDialog(CartoonDetailsActivity.this);
                // The dialog gets the chapters shown so far, which is none before the book loads.
                dialog.setChapters(mChaptersAdapter.getData(), mCurrentChapterId);
                dialog.setCover(mCover);
                dialog.setSelectedListener(new ChaptersDialog.OnChapterSelectedListener() {
                    @Override
                    public void onSelected(Chapter chapter, int position) {
                        openChapter(chapter);
                    }

                    @Override
                    public void onMoreChapters() {
                        // Asking for more chapters opens the titles list for the same book id.
                        startActivity(new Intent(CartoonDetailsActivity.this, CartoonTitlesActivity.class).putExtra("id", mId));
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new CartoonPresenter();
        mPresenter.attachView(this);
        // The book request and the scene "2" recommendations are started one after the other, and
        // neither waits on the other.
        mPresenter.getCartoonData(mId);
        ((RecommendCartoons) findViewById(R.id.details_recommend)).reLoad("2");
    }

    /**
     * A free chapter opens the reader and becomes the current one; a locked one offers the unlock.
     */
    public void openChapter(Chapter chapter) {
        // Anything but "1", null included, is locked. The early return leaves the current chapter
        // and the adapter as they were.
        if (!"1".equals(chapter.getFree())) {
            DecChapterTips tips = new DecChapterTips(this);
            tips.setDebolckingListener(new DecChapterTips.OnDebolckingListener() {
                @Override
                public void onDebolcking() {
                    DecAllChapterDialog dialog = new DecAllChapterDialog(CartoonDetailsActivity.this);
                    dialog.setActionListener(new DecAllChapterDialog.OnActionListener() {
                        @Override
                        public void onUnlock() {
                            // Requests the book again after an unlock, so showCartoonData replaces
                            // the chapter list.
                            mPresenter.getCartoonData(mId);
                        }
                    });
                    dialog.show();
                    dialog.setBookData(mId, mCartoonData.getTitle(), mCover);
                }
            });
            tips.show();
            return;
        }
        mCurrentChapterId = chapter.getId();
        mChaptersAdapter.setCurrentChapter(mCurrentChapterId);
        // Every row is redrawn, because the row that was current before changes as well as the new
        // one.
        mChaptersAdapter.notifyDataSetChanged();
        // The reader gets both the book id and the chapter id.
        startActivity(new Intent(this, CartoonImageActivity.class).putExtra("id", mId).putExtra("chapter_id", chapter.getId()));
    }

    @Override
    public void showCartoonData(CartoonData cartoonData) {
        mCartoonData = cartoonData;
        // The server's cover replaces the intent's, so dialogs opened later use it.
        mCover = cartoonData.getCover();
        ImageModel.getInstance().loadImage((ImageView) findViewById(R.id.details_cover), mCover);
        ((TextView) findViewById(R.id.details_title)).setText(cartoonData.getTitle());
        // Replaces the whole chapter list, dropping the rows from any earlier load.
        mChaptersAdapter.setNewData(cartoonData.getChapter_list());
    }

    /**
     * Loading and error states reuse the title view; there is no separate view for them.
     */
    @Override
    public void showLoading() {
        ((TextView) findViewById(R.id.details_title)).setText(DataUtils.getInstance().getStrings().getLoading());
    }

    /**
     * The message is shown as it is, whatever the code.
     */
    @Override
    public void showErrorView(int code, String msg) {
        ((TextView) findViewById(R.id.details_title)).setText(msg);
    }

    /**
     * The list and count callbacks have no use on this screen and stay empty.
     */
    @Override
    public void showCartoons(List<CartoonItem> lists) {
    }

    @Override
    public void showAllCount(String showModel) {
    }
}
