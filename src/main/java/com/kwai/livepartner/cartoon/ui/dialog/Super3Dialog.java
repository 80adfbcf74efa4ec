/*
 * Builds a non-cancelable unlock dialog from the app config's deblocking section, with two
 * alternative root layouts chosen by whether the user's book VIP count is above zero. show() picks
 * either a looping, muted bundled video or a configured URL. Both routes mark the dialog as
 * showing in SuperDelayManager, refresh the submit label and point an animated hand overlay at the
 * handle of the visible root. Tapping a set row does one of three things: retries the user status
 * query, ignores the tap while loading, or starts a reward task or reward video whose click record
 * is posted before user info is reloaded. dismiss() removes the overlay, clears the showing flag
 * and tears down the shared player field.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.kwai.livepartner.main.entity.Deblocking;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ImageModel;
import com.kwai.livepartner.utils.ScreenUtils;

import rx.functions.Action1;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

public class Super3Dialog extends BaseCompatDialog {

    /**
     * Back presses and outside taps cannot cancel the dialog, so it closes only through dismiss(),
     * which the close buttons and the super-user check in updateUserDeblocking call.
     */
    public Super3Dialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_super3);
        setDialogMatcParentWidth();
    }

    @Override
    public void initViews() {
        // Each root layout has its own status bar spacer, and both get the status bar height so
        // the content starts below the bar whichever root is visible.
        findViewById(R.id.super_status_bar).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        findViewById(R.id.super_status_bar2).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        // One listener serves both close buttons and all five set rows, and every set row behaves
        // the same. The submit label's current text acts as state: the load-error string means
        // retry the status query, the loading string means a request is in flight, and any other
        // text starts unlocking.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.super_dialog_close:
                    case R.id.super_dialog_close_2:
                        dismiss();
                        break;
                    case R.id.super_set1:
                    case R.id.super_set2:
                    case R.id.super_set3:
                    case R.id.super_set4:
                    case R.id.super_set5:
                        String labels = ((TextView) findViewById(R.id.super_deblocking_submit)).getText().toString();
                        if(DataUtils.getInstance().getStrings().getLoading_error().equals(labels)){
                            queryUserStatus();
                        }else if(DataUtils.getInstance().getStrings().getLoading().equals(labels)){
                            // still loading, ignore the click
                        }else{
                            debolcking();
                        }
                        break;
                }
            }
        };
        findViewById(R.id.super_set1).setOnClickListener(onClickListener);
        findViewById(R.id.super_set2).setOnClickListener(onClickListener);
        findViewById(R.id.super_set3).setOnClickListener(onClickListener);
        findViewById(R.id.super_set4).setOnClickListener(onClickListener);
        findViewById(R.id.super_set5).setOnClickListener(onClickListener);
        // Every text, avatar and close-button setup below depends on the deblocking config. When
        // it is null, the texts stay as the layout defines them and the close buttons never get a
        // listener.
        if (null != DataUtils.getInstance().getAppConfig().getDeblocking()) {
            Deblocking deblocking = DataUtils.getInstance().getAppConfig().getDeblocking();
            // Sub tabs need at least four comma-separated parts and parts after the fourth are
            // ignored, e.g. "a,b,c,d,e" fills both tab rows with a to d. A null result or fewer
            // parts leaves the tab texts untouched.
            String[] sub_tabs = getSubTabs(deblocking);
            if (null != sub_tabs && sub_tabs.length >= 4) {
                ((TextView) findViewById(R.id.super_sub_tab1)).setText(sub_tabs[0]);
                ((TextView) findViewById(R.id.super_sub_tab2)).setText(sub_tabs[1]);
                ((TextView) findViewById(R.id.super_sub_tab3)).setText(sub_tabs[2]);
                ((TextView) findViewById(R.id.super_sub_tab4)).setText(sub_tabs[3]);
                ((TextView) findViewById(R.id.super_sub_tab1_2)).setText(sub_tabs[0]);
                ((TextView) findViewById(R.id.super_sub_tab2_2)).setText(sub_tabs[1]);
                ((TextView) findViewById(R.id.super_sub_tab3_2)).setText(sub_tabs[2]);
                ((TextView) findViewById(R.id.super_sub_tab4_2)).setText(sub_tabs[3]);
            }
            ((TextView) findViewById(R.id.super_tips)).setText(DataUtils.getInstance().formatHtml(deblocking.getTips()));
            ((TextView) findViewById(R.id.super_tips_2)).setText(DataUtils.getInstance().formatHtml(deblocking.getTips()));
            ((TextView) findViewById(R.id.super_sub_title1)).setText(DataUtils.getInstance().formatHtml(deblocking.getSub_title1()));
            ((TextView) findViewById(R.id.super_sub_title2)).setText(DataUtils.getInstance().formatHtml(deblocking.getSub_title2()));
            ((TextView) findViewById(R.id.super_set_1_money)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_1_money()));
            TextView superTag = findViewById(R.id.super_tag);
            superTag.getPaint().setFakeBoldText(true);
            superTag.setText(DataUtils.getInstance().formatHtml(deblocking.getTag()));
            TextView super_set_1_money_old = findViewById(R.id.super_set_1_money_old);
            TextView super_set_2_money_old = findViewById(R.id.super_set_2_money_old);
            TextView super_set_3_money_old = findViewById(R.id.super_set_3_money_old);
            super_set_1_money_old.setText(DataUtils.getInstance().formatHtml(deblocking.getSet_1_money_old()));
            ((TextView) findViewById(R.id.super_set_2_title)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_2_title()));
            ((TextView) findViewById(R.id.super_set_2_money)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_2_money()));
            super_set_2_money_old.setText(DataUtils.getInstance().formatHtml(deblocking.getSet_2_money_old()));
            ((TextView) findViewById(R.id.super_set_3_title)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_3_title()));
            ((TextView) findViewById(R.id.super_set_3_money)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_3_money()));
            super_set_3_money_old.setText(DataUtils.getInstance().formatHtml(deblocking.getSet_3_money_old()));
            ((TextView) findViewById(R.id.super_set_try)).setText(DataUtils.getInstance().formatHtml(deblocking.getSet_try()));
            TextView superSetRecrive = findViewById(R.id.super_set_recrive);
            superSetRecrive.getPaint().setFakeBoldText(true);
            superSetRecrive.setText(DataUtils.getInstance().formatHtml(deblocking.getSet_recrive()));
            // The old prices are drawn struck through by OR-ing the strike flag into each view's
            // existing paint flags, so flags already set are kept.
            super_set_1_money_old.setPaintFlags(super_set_1_money_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            super_set_2_money_old.setPaintFlags(super_set_2_money_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            super_set_3_money_old.setPaintFlags(super_set_3_money_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) findViewById(R.id.super_deblocking_tips)).setText(DataUtils.getInstance().formatHtml(deblocking.getDeblocking_tips()));
            ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().formatHtml(deblocking.getDeblocking_submit()));
            // Both roots get the same fixed nickname and the subscriber's user id and avatar, so
            // the user block looks the same whichever root is shown.
            ImageView imageView = findViewById(R.id.super_avatar);
            ImageView imageView2 = findViewById(R.id.super_avatar_2);
            ((TextView) findViewById(R.id.super_nickname)).setText("游客");
            ((TextView) findViewById(R.id.super_userid)).setText("ID：" + SubscriberManager.getInstance().getUserid());
            ((TextView) findViewById(R.id.super_nickname_2)).setText("游客");
            ((TextView) findViewById(R.id.super_userid_2)).setText("ID：" + SubscriberManager.getInstance().getUserid());
            ImageModel.getInstance().loadCirImage(imageView, SubscriberManager.getInstance().getAvatar());
            ImageModel.getInstance().loadCirImage(imageView2, SubscriberManager.getInstance().getAvatar());
            //关闭按钮：show_close 为 1 时显示，show_close_display：x秒后显示关闭按钮
            View close = findViewById(R.id.super_dialog_close);
            View close2 = findViewById(R.id.super_dialog_close_2);
            // When enabled, both buttons get the listener right away, even if they are only
            // revealed later. Any value other than "1" hides them with INVISIBLE, which keeps
            // their space in the layout, and they stay without a listener.
            if ("1".equals(deblocking.getShow_close())) {//先去检测配置是个打开，
                if (!TextUtils.isEmpty(deblocking.getShow_close_display())) {
                    // The delay is parsed as seconds, e.g. "1.5" reveals the buttons after 1500
                    // ms. A value that parses to zero or less shows them immediately.
                    displayShowClose(DataUtils.getInstance().parseDouble(deblocking.getShow_close_display()));
                } else {
                    close.setVisibility(View.VISIBLE);
                    close2.setVisibility(View.VISIBLE);
                }
                close.setOnClickListener(onClickListener);
                close2.setOnClickListener(onClickListener);
            } else {
                close.setVisibility(View.INVISIBLE);
                close2.setVisibility(View.INVISIBLE);
            }
        }
        View root_dialog_view = findViewById(R.id.root_dialog_view);
        View root_dialog_view_2 = findViewById(R.id.root_dialog_view_2);
        // A parsed VIP count above zero shows the second root and otherwise the first, e.g. "0"
        // gives the first and "2" the second. The hidden root is INVISIBLE here but becomes GONE
        // once unlocking starts.
        if (DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getBook_vip_num()) > 0) {
            root_dialog_view.setVisibility(View.INVISIBLE);
            root_dialog_view_2.setVisibility(View.VISIBLE);
        } else {
            root_dialog_view.setVisibility(View.VISIBLE);
            root_dialog_view_2.setVisibility(View.INVISIBLE);
        }
        // The player is muted and looping and starts itself once asynchronous preparation
        // completes. The scaling mode is passed as the literal 2.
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
        // The offset and length are passed because an asset descriptor points into the package
        // file rather than at a standalone file. Failures are only printed, which leaves the video
        // view without playback.
        try (AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd("login.mp4")) {
            mTextureView.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * For a non-positive time both buttons show at once. Otherwise they are hidden and revealed
     * after time seconds through a delayed post on mHandler, with the millisecond value truncated
     * by the long cast (3.0 gives 3000 ms, 0.0015 gives 1 ms). The runnable looks the views up
     * again when it runs.
     */
    private void displayShowClose(final double time) {
        try {
            final View close = findViewById(R.id.super_dialog_close);
            final View close2 = findViewById(R.id.super_dialog_close_2);
            if (time <= 0) {
                close.setVisibility(View.VISIBLE);
                close2.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.INVISIBLE);
                close2.setVisibility(View.INVISIBLE);
                try {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.super_dialog_close).setVisibility(View.VISIBLE);
                            findViewById(R.id.super_dialog_close_2).setVisibility(View.VISIBLE);
                        }
                    }, (long) (time * 1000));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rather than showing directly, this routes to showVideo when the config has a non-empty bgm
     * and to showDefault otherwise, including when the config is null. Both routes call
     * super.show() themselves.
     */
    @Override
    public void show() {
        Deblocking deblocking = DataUtils.getInstance().getAppConfig().getDeblocking();
        if (null != deblocking) {
            if (TextUtils.isEmpty(deblocking.getBgm())) {
                showDefault();
            } else {
                showVideo(deblocking.getBgm());
            }
        } else {
            showDefault();
        }
    }

    /**
     * The overlay is removed from the decor view first, then the window is dismissed and the
     * showing flag cleared. The player is stopped only while it is playing, then reset, released
     * and set to null, so a repeated dismiss skips the teardown. Teardown errors are printed and
     * swallowed.
     */
    @Override
    public void dismiss() {
        removeHand();
        super.dismiss();
        SuperDelayManager.getInstance().setShowing(false);
        try {
            if (null != mTextureView) {
                if (mTextureView.isPlaying()) {
                    mTextureView.stop();
                }
                mTextureView.reset();
                mTextureView.release();
                mTextureView = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removes the overlay that moveHand adds, found on the decor view by its id. When no overlay
     * is present nothing happens.
     */
    private void removeHand() {
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        if (null != view.findViewById(R.id.super_user_handel)) {
            view.removeView(view.findViewById(R.id.super_user_handel));
        }
    }

    /**
     * Default route: shows the window, marks it showing, plays the bundled asset with the same
     * setup initViews applies, then refreshes the submit label and hand position.
     */
    private void showDefault() {
        super.show();
        SuperDelayManager.getInstance().setShowing(true);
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
        try (AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd("login.mp4")) {
            mTextureView.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        updateUserDeblocking();
    }

    /**
     * Runs on every show route and after each successful user info reload. A book super user gets
     * the success toast and the dialog closes, so nothing below runs.
     */
    private void updateUserDeblocking() {
        if (SubscriberManager.getInstance().isBookSuperUser()) {
            ToastView.showToast(DataUtils.getInstance().getStrings().getSuper_recive_success());
            dismiss();
            return;
        }
        Deblocking deblocking = DataUtils.getInstance().getAppConfig().getDeblocking();
        if (deblocking != null) {
            // The config's deblocking_submit is used as a format pattern with the VIP count and
            // the configured book count as arguments, e.g. a pattern "%s/%s" with 1 and 3 gives
            // "1/3".
            String str = String.format(deblocking.getDeblocking_submit(), SubscriberManager.getInstance().getBook_vip_num()
                    , SubscriberManager.getInstance().getConfig_book_num());
            ((TextView) findViewById(R.id.super_deblocking_submit)).setText(str);
        } else {
            // The result is not clamped: with 3 configured and 1 used the label shows 2, but a VIP
            // count above the configured count gives a negative number.
            int remaining = DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getConfig_book_num())
                    - DataUtils.getInstance().parseInt(SubscriberManager.getInstance().getBook_vip_num());
            String info = String.format(DataUtils.getInstance().getStrings().getSuper_unlocker(), remaining);
            ((TextView) findViewById(R.id.super_deblocking_submit)).setText(info);
        }
        // Runs after the label text is set, so the hand is placed against the layout that includes
        // the new text.
        checkMoveHand();

    }

    /**
     * Configured-video route: the same flow as showDefault, but it streams from url and installs
     * an error listener that returns false. It is public, so a direct call skips show()'s check
     * for an empty bgm.
     */
    public void showVideo(String url) {
        super.show();
        SuperDelayManager.getInstance().setShowing(true);
        mTextureView = findViewById(R.id.video_player);
        // initViews already gave the player the bundled asset, so it goes back to idle before it
        // takes the configured source.
        mTextureView.reset();
        mTextureView.setLooping(true);
        mTextureView.setVolume(0.0f, 0.0f);
        mTextureView.setVideoScalingMode(2);
        mTextureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });
        mTextureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }
        });
        try {
            mTextureView.setDataSource(url);
            mTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        updateUserDeblocking();
    }


    /**
     * Adds a GIF hand directly to the decor view so it floats above the dialog content, first
     * removing any earlier one so at most one exists. It is 49dp wide, with its height following
     * the image.
     */
    private void moveHand(View view) {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        if (null != viewGroup.findViewById(R.id.super_user_handel)) {
            viewGroup.removeView(viewGroup.findViewById(R.id.super_user_handel));
        }
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setAdjustViewBounds(true);
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setImageResource(R.drawable.ic_qgucry_nbgvcu_hander);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getInstance().dpToPxInt(49), ViewGroup.LayoutParams.WRAP_CONTENT);
        gifImageView.setId(R.id.super_user_handel);
        gifImageView.setLayoutParams(params);
        viewGroup.addView(gifImageView);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Only the first root's handle uses its own x plus 52dp. Any other view uses half the
        // screen width plus 20dp, e.g. a width of 1080 with 20dp as 60 px gives 600.
        if (view.getId() == R.id.super_handel) {
            gifImageView.setX(location[0] + ScreenUtils.getInstance().dpToPxInt(52));
        } else {
            gifImageView.setX(ScreenUtils.getInstance().getScreenWidth() / 2 + ScreenUtils.getInstance().dpToPxInt(20));
        }
        // Vertically the hand sits 27dp below the target view's top in window coordinates.
        gifImageView.setY(location[1] + ScreenUtils.getInstance().dpToPxInt(27));
    }


    /**
     * Window coordinates are only reliable after layout, so the hand is placed on the next layout
     * pass of whichever root is in use, and each listener removes itself on its first callback.
     * The first root is chosen only when it is VISIBLE; INVISIBLE or GONE targets the second
     * root's handle.
     */
    private void checkMoveHand() {
        if (findViewById(R.id.root_dialog_view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.root_dialog_view).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    findViewById(R.id.root_dialog_view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    moveHand(findViewById(R.id.super_handel));
                }
            });
        } else {
            findViewById(R.id.root_dialog_view_2).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    findViewById(R.id.root_dialog_view_2).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    moveHand(findViewById(R.id.super_handel_2));
                }
            });
        }
    }

    /**
     * Returns null for an empty or null sub_tab. split keeps empty middle parts, so "a,,b,c" gives
     * four entries with an empty second one, but it drops trailing empty parts, so "a,b,c,d,,"
     * also gives four.
     */
    private String[] getSubTabs(Deblocking deblocking) {
        try {
            if (!TextUtils.isEmpty(deblocking.getSub_tab())) {
                return deblocking.getSub_tab().split(",");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }


    /**
     * A pending reward task takes priority: it is shown and no video starts.
     */
    private void debolcking() {
        if(RewardTaskManager.getInstance().hasRewardTask()){
            RewardTaskManager.getInstance().tryShowTask();
            return;
        }
        // Nothing changes when the config is null or has an empty is_click. With a value, the
        // second root shows a loading label, which blocks taps, while the view record is posted.
        PlayManager.getInstance().startPlay(AdConstance.AD_TYPE_REWARD_VIDEO, AdConstance.SCENE_VIP, 1, null).subscribe(new Action1<PostConfig>() {
            @Override
            public void call(PostConfig config) {
                if (null != config && !TextUtils.isEmpty(config.getIs_click())) {
                    findViewById(R.id.root_dialog_view_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.root_dialog_view).setVisibility(View.GONE);
                    // After the switch the first root is GONE, so the hand moves to the second
                    // root's handle.
                    checkMoveHand();
                    ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().getStrings().getLoading());
                    // Posts the record with the config's is_click value. Success reloads user info
                    // through queryUserStatus, which shows the loading label again.
                    SubscriberManager.getInstance().postCartoonRewardVideoRecord(null, null, AdConstance.SCENE_VIP, config.getIs_click(), new ApiCallBackListener() {
                        @Override
                        public void onSuccess(Object o) {
                            queryUserStatus();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Code 4100 sets the load-error label, so a later set-row tap retries
                            // the status query, and it opens SuperInvalidDialog, whose submit
                            // re-enters this method. Any other code shows the sync-error label and
                            // a toast; because that label matches neither check, the next tap
                            // starts unlocking again.
                            if (4100 == code) {
                                ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().getStrings().getLoading_error());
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
                                ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().getStrings().getSync_error());
                                Toast.makeText(getContext(), "code:" + code + ",msg:" + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Switches to the second root, shows the loading label to block taps and reloads user info.
     * Success reruns updateUserDeblocking, which closes the dialog for a super user. Failure sets
     * the load-error label, so the next set-row tap calls this method again.
     */
    private void queryUserStatus() {
        findViewById(R.id.root_dialog_view_2).setVisibility(View.VISIBLE);
        findViewById(R.id.root_dialog_view).setVisibility(View.GONE);
        checkMoveHand();
        ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().getStrings().getLoading());
        SubscriberManager.getInstance().getUserInfo(new ApiCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                updateUserDeblocking();
            }

            @Override
            public void onFailure(int code, String message) {
                ((TextView) findViewById(R.id.super_deblocking_submit)).setText(DataUtils.getInstance().getStrings().getLoading_error());
                Toast.makeText(getContext(), "code:" + code + ",msg:" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Public and shared by both show routes and dismiss. It is null after dismiss and is looked up
     * from the layout again on each show route.
     */
    public KSYTextureView mTextureView;
}
