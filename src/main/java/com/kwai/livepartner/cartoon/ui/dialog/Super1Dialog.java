/*
 * A full-screen dialog offering book VIP access through reward videos. show uses the shared
 * SuperDelayManager flag so a second dialog is not shown while one is up. It also registers with
 * ApplicationManager to hear when a reward video finishes, and starts a pulsing submit button. A
 * finished video, or a tap that plays one, leads to queryUserStatus; success also posts a reward
 * record first. queryUserStatus refreshes the user info, relabels the button with the new counts,
 * and closes the dialog once the user is a book super user. dismiss clears the flag, unregisters
 * and stops the pulse.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.base.BaseCompatDialog;
import com.kwai.livepartner.cartoon.SuperDelayManager;
import com.kwai.livepartner.constant.Constants;
import com.kwai.livepartner.main.entity.ConfigActivity;
import com.kwai.livepartner.manager.ApplicationManager;
import com.kwai.livepartner.model.ObservableSubject;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ToastUtils;

import rx.functions.Action1;

import java.util.Observable;
import java.util.Observer;

public class Super1Dialog extends BaseCompatDialog implements Observer {
    /**
     * Both labels are read once, when the class is first used, and then serve as states: the
     * loading label ignores taps and the error label retries.
     */
    public static String STATUS_VIP_QUERY = DataUtils.getInstance().getStrings().getLoading();

    public static String STATUS_VIP_QUERY_ERROR = DataUtils.getInstance().getStrings().getLoading_error();

    /**
     * Checked only inside show, so it must be set before show to stop the pulse.
     */
    public boolean mBtnAniForbidden;

    /**
     * Holds the running pulse so that dismiss and window detach can cancel it; null when none is
     * running.
     */
    public AnimatorSet mBtnAniSet;

    public Super1Dialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_super1);

        Window window = getWindow();

        WindowManager.LayoutParams attr = window.getAttributes();
        // MATCH_PARENT in both directions makes the dialog window cover the screen.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }

    private void queryUserStatus() {
        SubscriberManager.getInstance().getUserInfo(new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                setBtnText();
                // Closes only once the refreshed user info reports book super user, and only while
                // showing, so one grant gives one toast and one "b". Otherwise only the progress
                // label is updated.
                if (SubscriberManager.getInstance().isBookSuperUser() && isShowing()) {
                    ToastUtils.showToast(DataUtils.getInstance().getStrings().getRecive_success());
                    dismiss();
                    ApplicationManager.getInstance().observerUpdata(Constants.OBSERVER_CMD_VIP_DEBLOCKING);
                }
            }

            @Override
            public void onFailure(int err, String msg) {
                // The error label turns the next tap into a retry of this query.
                setSubmit(STATUS_VIP_QUERY_ERROR);
            }
        });
    }

    private void setBtnText() {
        ConfigActivity book_activity_config = DataUtils.getInstance().getAppConfig().getBook_activity_config();
        // No activity config, or an empty configured text, falls back to the default unlock
        // template, so the label always leaves the loading text.
        String submit = book_activity_config == null || TextUtils.isEmpty(book_activity_config.getSubmit_text()) ? DataUtils.getInstance().getStrings().getSuper_unlock_submit() : book_activity_config.getSubmit_text();
        // The template is filled with the user's book VIP count and then the configured book
        // count. For example, "%s/%s" with 1 and 3 gives "1/3".
        String btnText = String.format(submit, SubscriberManager.getInstance().getBook_vip_num(), SubscriberManager.getInstance().getConfig_book_num());

        TextView dialog_submit = findViewById(R.id.tv_submit);
        dialog_submit.setText(Html.fromHtml(btnText));
    }
    private void success(boolean isClick) {
        // The loading label blocks taps while the record is posted. Both outcomes then refresh the
        // user status.
        setSubmit(STATUS_VIP_QUERY);
        SubscriberManager.getInstance().postCartoonRewardVideoRecord(null, null, AdConstance.SCENE_VIP, isClick ? "1" : "0", new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                queryUserStatus();
            }

            @Override
            public void onFailure(int err, String msg) {
                queryUserStatus();
            }
        });
    }

    public void closeBtn(boolean realClose) {
        findViewById(R.id.dialog_close).setVisibility(realClose ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        // The shared flag is cleared before the window goes, so another dialog can show right
        // after.
        SuperDelayManager.getInstance().setShowing(false);
        super.dismiss();
        ApplicationManager.getInstance().removeObserver(this);
        if (mBtnAniSet != null) {
            mBtnAniSet.cancel();
            mBtnAniSet = null;
        }
    }

    @Override
    public void initViews() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // A tap on the layout counts the same as a tap on the submit button.
                    case R.id.dialog_layout:
                    case R.id.dialog_submit:
                        TextView tv_submit = findViewById(R.id.tv_submit);
                        String submit = tv_submit.getText().toString();

                        if (submit.equals(STATUS_VIP_QUERY)) {
                            return;
                        } else if (submit.equals(STATUS_VIP_QUERY_ERROR)) {
                            // A retry sets the loading label first, so repeated taps during the
                            // query are ignored.
                            setSubmit(STATUS_VIP_QUERY);
                            queryUserStatus();
                        } else {
                            PlayManager.getInstance().startPlay(AdConstance.AD_TYPE_REWARD_VIDEO, AdConstance.SCENE_VIP, null).subscribe(new Action1<PostConfig>() {
                                @Override
                                public void call(PostConfig config) {
                                    // Only a non-empty is_click leads to success, which sends "1"
                                    // when is_click is "1" and "0" otherwise.
                                    if (config != null && !TextUtils.isEmpty(config.getIs_click())) {
                                    	boolean isClick = "1".equals(config.getIs_click());
                                        success(isClick);
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.dialog_close:
                        dismiss();
                        break;
                }
            }
        };

        findViewById(R.id.dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.dialog_layout).setOnClickListener(clickListener);
        findViewById(R.id.dialog_submit).setOnClickListener(clickListener);

        // When close_available is "1", the close button is set up from the display_close value, or
        // from 3 when the activity config or its value is missing; otherwise it stays hidden.
        if ("1".equals(DataUtils.getInstance().getAppConfig().getClose_available())) {
            ConfigActivity config = DataUtils.getInstance().getAppConfig().getBook_activity_config();
            if (config != null && !TextUtils.isEmpty(config.getDisplay_close())) {
                initClose(DataUtils.getInstance().parseDouble(config.getDisplay_close()));
            } else {
                initClose(DataUtils.getInstance().parseDouble("3"));
            }
        } else {
            findViewById(R.id.dialog_close).setVisibility(View.GONE);
        }

        // The label is first built from the values SubscriberManager already holds, with no
        // request made.
        setBtnText();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Also cancelled here, so a window removed without dismiss does not leave an endless
        // animation running.
        if (mBtnAniSet != null) {
            mBtnAniSet.cancel();
            mBtnAniSet = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setDialogCancelable(boolean yes) {
        setCancelable(yes);
    }

    public void setDialogCanceledOnTouchOutside(boolean yes) {
        setCanceledOnTouchOutside(yes);
    }

    public void setForbidden(boolean forbidden) {
        mBtnAniForbidden = forbidden;
    }

    public void setSubmit(String title) {
        TextView tv_submit = findViewById(R.id.tv_submit);

        if (!TextUtils.isEmpty(title)) {
            tv_submit.setText(Html.fromHtml(title));
        }
    }

    @Override
    public void show() {
        // While the shared flag is set, including by this same dialog, show does nothing, so each
        // new show needs a dismiss first.
        if (SuperDelayManager.getInstance().isShowing()) {
            return;
        }
        if (!isFinishing()) {
            super.show();
            SuperDelayManager.getInstance().setShowing(true);
            ApplicationManager.getInstance().addObserver(this);
            if (!mBtnAniForbidden) {
                try {
                    View v = findViewById(R.id.dialog_submit);

                    // Each axis scales from 1.1 to 0.8 in 200 ms and reverses without end, giving
                    // a 400 ms pulse.
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 0.8f);
                    ValueAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 0.8f);
                    animator1.setDuration(200);
                    animator1.setRepeatCount(ValueAnimator.INFINITE);
                    animator1.setRepeatMode(ValueAnimator.REVERSE);
                    animator2.setDuration(200);
                    animator2.setRepeatCount(ValueAnimator.INFINITE);
                    animator2.setRepeatMode(ValueAnimator.REVERSE);

                    mBtnAniSet = new AnimatorSet();
                    mBtnAniSet.playTogether(animator1, animator2);
                    mBtnAniSet.start();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String events from ObservableSubject are handled; a finished reward video sets the
        // loading label and refreshes the user status.
        if (o instanceof ObservableSubject && arg != null && arg instanceof String) {
            String event = (String) arg;
            if (event.equals(Constants.OBSERVER_CMD_REWARD_VODEO_FINISH)) {
                setSubmit(STATUS_VIP_QUERY);
                queryUserStatus();
            }
        }
    }
}
