/*
 * A bottom sheet that lists a book's chapters in a RecyclerView, with a footer offering more
 * chapters. The host fills it through setChapters and setCover and listens through
 * OnChapterSelectedListener. Tapping a chapter row or any part of the footer always closes the
 * sheet first. After that, the listener is told which chapter was picked, or that more chapters
 * were asked for.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwai.livepartner.R;
import com.kwai.livepartner.cartoon.entity.Chapter;
import com.kwai.livepartner.cartoon.ui.adapter.CartoonChaptersDialogAdapter;
import com.kwai.livepartner.model.AppLinerLayoutManager;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public class ChaptersDialog extends BottomSheetDialog {
    public static final String TAG = "ChaptersDialog";

    public final CartoonChaptersDialogAdapter mChaptersAdapter;

    public OnChapterSelectedListener mSelectedListener;
    public final View mFooterView;

    public ChaptersDialog(@NonNull Context context) {
        super(context, R.style.ButtomAnimationStyle);
        setContentView(R.layout.dialog_chapters);

        View root = findViewById(R.id.root_layout);
        // Integer division runs before the multiply, so the sheet is three quarters of the screen
        // height rounded down. For example, 1921 px gives 1921 / 4 = 480, and 480 * 3 = 1440 px.
        root.getLayoutParams().height = ScreenUtils.getInstance().getScreenHeight() / 4 * 3;

        RecyclerView dialog_chapters = findViewById(R.id.dialog_chapters);
        dialog_chapters.setLayoutManager(new AppLinerLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The adapter starts with no data and no current chapter; setChapters supplies both later.
        mChaptersAdapter = new CartoonChaptersDialogAdapter(null, null);
        mChaptersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet closes on every row tap. A selection is reported only when a listener
                // is set and the tapped view's tag is a Chapter.
                dismiss();
                if (mSelectedListener != null && view.getTag() != null && view.getTag() instanceof Chapter) {
                    Chapter chapter = (Chapter) view.getTag();
                    mSelectedListener.onSelected(chapter, position);
                }
            }
        });
        // The footer is inflated without a parent and is added after the chapter rows, so data
        // positions are unchanged by it.
        mFooterView = View.inflate(dialog_chapters.getContext(), R.layout.view_footer_more_chapter, null);
        mChaptersAdapter.addFooterView(mFooterView);
        dialog_chapters.setAdapter(mChaptersAdapter);

        final TextView btn_more_chapters = mFooterView.findViewById(R.id.btn_more_chapters);
        btn_more_chapters.setText(DataUtils.getInstance().getStrings().getUnlocker_more_chapter());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChaptersDialog.this.dismiss();
                if (mSelectedListener != null) {
                    mSelectedListener.onMoreChapters();
                }
            }
        };

        // One listener is bound to the footer root, its button and the whole footer, so a tap
        // anywhere on the footer closes the sheet and asks for more chapters.
        mFooterView.findViewById(R.id.root_more).setOnClickListener(onClickListener);
        btn_more_chapters.setOnClickListener(onClickListener);
        mFooterView.setOnClickListener(onClickListener);
    }

    /**
     * The current id is set before setNewData, so the refresh that new data triggers already marks
     * the current chapter.
     */
    public void setChapters(List<Chapter> chapter_list, String current_chapter_id) {
        if (mChaptersAdapter != null) {
            mChaptersAdapter.setCurrentChapter(current_chapter_id);
            mChaptersAdapter.setNewData(chapter_list);
        }
    }

    public void setCover(String url) {
        if (mFooterView != null) {
            ImageView cover = mFooterView.findViewById(R.id.dialog_cover);

            // Outline providers exist only from API 21. On older devices the cover keeps square
            // corners, while the 3 dp rounding applies elsewhere.
            if (Build.VERSION.SDK_INT >= 21) {
                cover.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(3)));
            }
            ImageModel.getInstance().loadImage(cover, url);
        }
    }

    public interface OnChapterSelectedListener {
        void onSelected(Chapter chapter, int position);

        void onMoreChapters();
    }

    /**
     * A null listener is allowed; taps then only close the sheet.
     */
    public void setSelectedListener(OnChapterSelectedListener listener) {
        mSelectedListener = listener;
    }
}
