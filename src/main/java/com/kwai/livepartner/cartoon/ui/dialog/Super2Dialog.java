/*
 * Shows a full-width dialog that cannot be cancelled, plays a muted looping asset video, and lets
 * the user gain super-user status by watching reward videos. Each watched video that returns a
 * click value is posted to the server. The user info is then queried again, and
 * updateUserDeblocking either dismisses the dialog with a success toast or shows how many unlocks
 * remain. The text of tv_deblocking doubles as state: it decides whether a button click retries
 * the query, is ignored, or starts another reward video. A showing flag in SuperDelayManager is
 * set in show, cleared in dismiss, and blocks show while it is set.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.admi.photo.ToastView;
import com.kwai.livepartner.base.BaseCompatDialog;
import com.kwai.livepartner.cartoon.SuperDelayManager;
import com.kwai.livepartner.cartoon.ui.view.SuperUserView;
import com.kwai.livepartner.main.entity.ConfigActivity;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;

import rx.functions.Action1;

import java.io.IOException;

public class Super2Dialog extends BaseCompatDialog {
    public KSYTextureView mTextureView;
    /**
     * Stays null when the user already has recorded unlocks, so every later use checks it for null
     * first.
     */
    public SuperUserView mUserInit;

    public Super2Dialog(Context context) {
        super(context);
        // Back presses and outside touches never close it, so it closes only through the close
        // button or through a successful unlock in updateUserDeblocking.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_super2);
        setDialogMatcParentWidth();
    }

    @Override
    public void show() {
        // A set flag drops this call, so while one dialog sharing the flag is up, another show
        // does nothing.
        if (SuperDelayManager.getInstance().isShowing()) {
            return;
        }
        if (!isFinishing()) {
            super.show();

            SuperDelayManager.getInstance().setShowing(true);
        }
    }

    @Override
    public void dismiss() {
        // The flag is cleared before anything else, so a player error below cannot leave show
        // blocked. The player is then stopped, reset, released and nulled, so a second dismiss
        // skips the block.
        SuperDelayManager.getInstance().setShowing(false);
        super.dismiss();

        try {
            if (mTextureView != null) {
                if (mTextureView.isPlaying()) {
                    mTextureView.stop();
                }
                mTextureView.reset();
                mTextureView.release();
                mTextureView = null;
            }
        } catch (Throwable throwable) {
            // Any Throwable from the player is caught here, so dismissal itself never fails on
            // player errors.
            throwable.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        mTextureView = findViewById(R.id.video_player);
        mTextureView.setLooping(true);
        mTextureView.setVolume(0.0f, 0.0f);
        mTextureView.setVideoScalingMode(2);
        mTextureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }
        });

        // The descriptor's offset and length locate the asset inside the package file.
        // Try-with-resources closes the descriptor once the data source is set.
        try (AssetFileDescriptor afd = getContext().getAssets().openFd("login.mp4")) {
            mTextureView.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_close) {
                    dismiss();
                } else {
                    // The label text is read as state. The loading_error text retries the user
                    // query. The loading text is ignored, so requests cannot overlap while one is
                    // pending. Any other text, such as the remaining count or sync_error, starts
                    // another reward video.
                    String status = ((TextView) findViewById(R.id.tv_deblocking)).getText().toString();
                    if (DataUtils.getInstance().getStrings().getLoading_error().equals(status)) {
                        queryUserStatus();
                    } else if (DataUtils.getInstance().getStrings().getLoading().equals(status)) {
                        return;
                    } else {
                        debolcking();
                    }
                }
            }
        };
        findViewById(R.id.btn_deblocking).setOnClickListener(listener);
        findViewById(R.id.btn_1).setOnClickListener(listener);
        findViewById(R.id.btn_2).setOnClickListener(listener);
        findViewById(R.id.btn_3).setOnClickListener(listener);
        findViewById(R.id.dialog_close).setOnClickListener(listener);
        // A recorded unlock count above zero shows the progress row at once. Otherwise the
        // SuperUserView animation is shown and started instead.
        if (DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getBook_vip_num()) > 0) {
            findViewById(R.id.el_init).setVisibility(View.GONE);
            findViewById(R.id.ll_deblocking).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_deblocking).setVisibility(View.GONE);
            mUserInit = findViewById(R.id.el_init);
            mUserInit.setVisibility(View.VISIBLE);
            mUserInit.start();
            findViewById(R.id.el_init).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(DataUtils.getInstance().getAppConfig().getSuper_user_tips2())) {
            ((TextView) findViewById(R.id.tv_tips2)).setText(DataUtils.getInstance().getAppConfig().getSuper_user_tips2());
        } else {
            ((TextView) findViewById(R.id.tv_tips2)).setText(DataUtils.getInstance().getStrings().getSuper_3shiyong());
        }

        // The close button appears only when close_available2 is exactly "1". initClose gets
        // display_close from the activity config, or "3" when that value is missing or empty.
        if ("1".equals(DataUtils.getInstance().getAppConfig().getClose_available2())) {
            ConfigActivity book_activity_config = DataUtils.getInstance().getAppConfig().getBook_activity_config();
            if (book_activity_config != null && !TextUtils.isEmpty(book_activity_config.getDisplay_close())) {
                initClose(DataUtils.getInstance().parseDouble(book_activity_config.getDisplay_close()));
            } else {
                initClose(DataUtils.getInstance().parseDouble("3"));
            }

        } else {
            findViewById(R.id.dialog_close).setVisibility(View.GONE);
        }

        // Sets the initial remaining-count label, or dismisses right away if the user already has
        // super-user status.
        updateUserDeblocking();
    }

    /**
     * Acts only when the reward-video result is non-null and has a non-empty is_click; otherwise
     * the dialog is left unchanged. The click value is posted as a record. Success re-queries the
     * user. Error code 4100 sets the retry label and opens SuperInvalidDialog, whose callback
     * calls this method again. Any other error sets sync_error and shows a toast with the code and
     * message.
     */
    private void debolcking() {
        PlayManager.getInstance().startPlay(AdConstance.AD_TYPE_REWARD_VIDEO, AdConstance.SCENE_VIP, null).subscribe(new Action1<PostConfig>() {
            @Override
            public void call(PostConfig postConfig) {
                if (postConfig != null && !TextUtils.isEmpty(postConfig.getIs_click())) {
                    if (mUserInit != null) {
                        mUserInit.stop();
                        mUserInit.setVisibility(View.GONE);
                    }
                    findViewById(R.id.ll_deblocking).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_deblocking)).setText(DataUtils.getInstance().getStrings().getLoading());
                    SubscriberManager.getInstance().postCartoonRewardVideoRecord(null, null, AdConstance.SCENE_VIP, postConfig.getIs_click(), new ApiCallBackListener() {

                        @Override
                        public void onSuccess(Object data) {
                            queryUserStatus();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Setting loading_error here means a click on this dialog's buttons
                            // re-queries the user status instead of playing a new video.
                            if (4100 == errorCode) {
                                ((TextView) findViewById(R.id.tv_deblocking)).setText(DataUtils.getInstance().getStrings().getLoading_error());
                                SuperInvalidDialog dialog = new SuperInvalidDialog(getContext());
                                dialog.setTips(DataUtils.getInstance().getStrings().getVip_free_invalid());
                                dialog.setDebolckingListener(new SuperInvalidDialog.OnDebolckingListener() {
                                    @Override
                                    public void onDebolcking() {

                                        debolcking();
                                    }
                                });
                                dialog.show();
                            } else {
                                ((TextView) findViewById(R.id.tv_deblocking)).setText(DataUtils.getInstance().getStrings().getSync_error());
                                Toast.makeText(getContext(), "code:" + errorCode + ",msg:" + msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Hides the animation, shows the loading label, and refreshes the user info from the server.
     * Success hands off to updateUserDeblocking. Failure sets loading_error, so the next button
     * click retries this query.
     */
    private void queryUserStatus() {
        if (mUserInit != null) {
            mUserInit.stop();
            mUserInit.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_deblocking).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_deblocking)).setText(DataUtils.getInstance().getStrings().getLoading());
        SubscriberManager.getInstance().getUserInfo(new ApiCallBackListener() {


            @Override
            public void onSuccess(Object data) {
                updateUserDeblocking();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ((TextView) findViewById(R.id.tv_deblocking)).setText(DataUtils.getInstance().getStrings().getLoading_error());
                Toast.makeText(getContext(), "code:" + errorCode + ",msg:" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUserDeblocking() {
        if (SubscriberManager.getInstance().isBookSuperUser()) {
            if (mUserInit != null) {
                mUserInit.stop();
            }
            ToastView.showToast(DataUtils.getInstance().getStrings().getSuper_recive_success());
            // Dismissing here also releases the video player.
            dismiss();
        } else {
            // Example: config_book_num "3" and book_vip_num "1" give remaining 2, which is
            // formatted into the super_unlocker string.
            int remaining = DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getConfig_book_num()) - DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getBook_vip_num());
            String info = String.format(DataUtils.getInstance().getStrings().getSuper_unlocker(), remaining);
            ((TextView) findViewById(R.id.tv_deblocking)).setText(info);
        }


    }
}
