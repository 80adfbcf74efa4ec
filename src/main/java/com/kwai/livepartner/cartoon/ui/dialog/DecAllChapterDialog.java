/*
 * A centred dialog that lets the user unlock every chapter of one book by watching reward videos.
 * setBookData stores the book id and starts a status query at once. The submit button's text
 * doubles as the dialog's state: while it shows the querying or posting label, taps are ignored;
 * the error label makes a tap retry; any other text plays a reward video. After a video, success
 * posts the unlock record and queries again. When the server reports numCode "1", the dialog shows
 * a toast, closes and calls onUnlock; otherwise the button shows the progress counts.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.base.BaseCompatDialog;
import com.kwai.livepartner.cartoon.entity.DeblockingStatus;
import com.kwai.livepartner.model.ProviderLayout;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;
import com.kwai.livepartner.utils.ToastUtils;

import rx.functions.Action1;

public class DecAllChapterDialog extends BaseCompatDialog {
    /**
     * These three labels are compared by exact text against the submit button in the click
     * handler, so changing one changes what a tap does.
     */
    public static final String STATUS_VIP_QUERY = "查询中,请稍等...";

    public static final String STATUS_VIP_QUERY_ERROR = "查询失败,点击重试";

    public static final String STATUS_POST_QUERY = "请稍等";

    public OnActionListener mActionListener;

    public String mBookID;

    public DecAllChapterDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_dec_chapter);
        initLayoutParams(Gravity.CENTER);

        DataUtils.getInstance().setDialogWidth(this, ScreenUtils.getInstance().dpToPxInt(90));
        // With cancel and outside touch disabled, the dialog closes only through the close button
        // or after an unlock.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView dialog_title = findViewById(R.id.dialog_title);

        dialog_title.setText(DataUtils.getInstance().getStrings().getSuper_unlock_title());
    }

    /**
     * The querying label is set before the request, so taps during it are ignored.
     */
    private void queryVipStatus() {
        setSubmitString(STATUS_VIP_QUERY);

        SubscriberManager.getInstance().queryUnLockerBookStatus(mBookID, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                // A success that arrives after the dialog has closed changes nothing. The failure
                // path still writes the error label.
                if (isShowing()) {
                    if(obj != null && obj instanceof DeblockingStatus){
                    	DeblockingStatus status = (DeblockingStatus)obj;
                    	 // Only numCode "1" counts as unlocked. Any other code shows progress, and
                    	 // a non-DeblockingStatus result shows the error label.
                    	 if("1".equals(status.getNumCode())){
                             ToastUtils.showToast("已解锁");
                             dismiss();
                             if (mActionListener != null) {
                                 mActionListener.onUnlock();
                             }
                         }else {
                         	setSubmit(status);
                         }
                    }else{
                    	setSubmitString(STATUS_VIP_QUERY_ERROR);
                    }
                }

            }

            @Override
            public void onFailure(int err, String msg) {
                setSubmitString(STATUS_VIP_QUERY_ERROR);
            }
        });
    }

	/**
	 * Fills the configured template with num and then configNum, in that order. For example, a
	 * template "%s/%s" with 2 and 5 gives "2/5"; setSubmitString then renders it as HTML.
	 */
	private void setSubmit(DeblockingStatus status) {
		String text = DataUtils.getInstance().getStrings().getSuper_unlock_submit();
		String format = String.format(text, status.getNum(),status.getConfigNum());
		setSubmitString(format);
	}

    /**
     * Whether the post succeeds or fails, the status is queried again, so the label always ends on
     * the server's current state or the error label.
     */
    private void success(boolean isClick) {
        setSubmitString(STATUS_POST_QUERY);

        SubscriberManager.getInstance().postUnLockerBookStatus(mBookID, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                queryVipStatus();
            }

            @Override
            public void onFailure(int err, String msg) {
                queryVipStatus();
            }
        });
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            View dialog_layout = findViewById(R.id.dialog_bg);
            // Rounds the dialog background with a 10 dp radius on API 21 and later.
            dialog_layout.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(10)));
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_close:
                        dismiss();
                        break;
                    case R.id.dialog_book_unlock:
                        TextView tv_submit = findViewById(R.id.dialog_book_unlock);
                        // The Spanned label is compared as plain text. The state labels carry no
                        // HTML, so they read back unchanged after Html.fromHtml.
                        String submit = tv_submit.getText().toString();

                        if (submit.equals(STATUS_VIP_QUERY) || submit.equals(STATUS_POST_QUERY)) {
                            return;
                        } else if (submit.equals(STATUS_VIP_QUERY_ERROR)) {
                            queryVipStatus();
                        } else {
                            // A pending reward task is shown instead of a video, and that tap ends
                            // there.
                            if (RewardTaskManager.getInstance().hasRewardTask()) {
                                RewardTaskManager.getInstance().tryShowTask();
                                return;
                            }
                            PlayManager.getInstance().startPlay(AdConstance.AD_TYPE_REWARD_VIDEO, AdConstance.SCENE_MORE, null).subscribe(new Action1<PostConfig>() {
                                @Override
                                public void call(PostConfig config) {
                                    // The unlock is recorded only when the ad reports a non-empty
                                    // ad code. Otherwise the label stays as it was and the user
                                    // can tap again.
                                    if (config != null && !TextUtils.isEmpty(config.getAd_code())) {
                                        boolean isClick = "1".equals(config.getIs_click());
                                        success(isClick);
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        };

        findViewById(R.id.dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.dialog_book_unlock).setOnClickListener(clickListener);
    }

    public void setActionListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    public void setBookData(String bookId, String title, String cover) {
        mBookID = bookId;
        // The query starts as soon as the id is stored, before the cover and title are filled.
        queryVipStatus();

        // Multiplying before dividing keeps a 112:153 width-to-height ratio without losing
        // precision. For example, 112 dp at 336 px gives 153 * 336 / 112 = 459 px.
        int height = 153 * ScreenUtils.getInstance().dpToPxInt(112) / 112;

        ImageView dialog_book_cover = findViewById(R.id.dialog_book_cover);
        if (Build.VERSION.SDK_INT >= 21) {
            dialog_book_cover.setOutlineProvider(new ProviderLayout(ScreenUtils.getInstance().dpToPxInt(4)));
        }
        ViewGroup.LayoutParams layoutParams = dialog_book_cover.getLayoutParams();
        layoutParams.height = height;

        TextView dialog_book_title = findViewById(R.id.dialog_book_title);
        dialog_book_title.setText(title);

        ImageModel.getInstance().loadImage(dialog_book_cover, cover);
    }

    public void setSubmitString(String text) {
        TextView tv_submit = findViewById(R.id.dialog_book_unlock);
        // A null or empty text is ignored and the previous label stays.
        if (!TextUtils.isEmpty(text)) {
            tv_submit.setText(Html.fromHtml(text));
        }
    }

    public interface OnActionListener {
        void onUnlock();
    }
}
