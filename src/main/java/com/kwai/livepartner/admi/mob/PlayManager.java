/*
 * Plays one or more reward or full-screen videos as an rx Observable. Each subscription starts a
 * new PlayTask, which registers with RewardTaskManager, loads through AdTTManager and shows each
 * video as soon as it loads. A reward video counts as watched on reward verification, a
 * full-screen one on completion. Each close then ends the play, loads the next video, or after the
 * last emits one PostConfig and completes. A load error shows a toast and completes with no item.
 * Cartoon reads the showing flag through isShowing to hold back its splash.
 */
package com.kwai.livepartner.admi.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.listener.AdRewardVideoListener;
import com.kwai.livepartner.constant.Constants;
import com.kwai.livepartner.manager.ApplicationManager;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * Plays reward (or full-screen) videos through AdTTManager and reports the watched position.
 * The showing flag is kept for the splash screen (ForegStartActivity).
 */
public final class PlayManager {

    public static volatile PlayManager mInstance;
    public boolean mShowing;
    /**
     * Main-thread handler used to defer inClose handling.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public static PlayManager getInstance() {
        if (mInstance == null) {
            synchronized (PlayManager.class) {
                if (mInstance == null) mInstance = new PlayManager();
            }
        }
        return mInstance;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean showing) {
        mShowing = showing;
    }

    public Observable<PostConfig> startPlay(String adType, String scene, Activity activity) {
        // One video.
        return startPlay(adType, scene, 1, activity);
    }

    public Observable<PostConfig> startPlay(final String adType, final String scene, final int count, final Activity activity) {
        return Observable.create(new Observable.OnSubscribe<PostConfig>() {
            @Override
            public void call(Subscriber<? super PostConfig> subscriber) {
                // Nothing loads until subscription, and each subscriber gets its own task.
                new PlayTask(adType, count, activity, subscriber).start();
            }
        });
    }

    /**
     * One play of count videos; RewardTaskManager holds it while it runs.
     */
    public class PlayTask implements AdRewardVideoListener {
        public int mCount;
        public Activity mActivity;
        public Subscriber<? super PostConfig> mSubscriber;
        public PostConfig mPost;
        /**
         * Any type other than the full-video constant plays a reward video.
         */
        public boolean mFull;
        public TTRewardVideoAd mRewardAd;
        public TTFullScreenVideoAd mFullAd;
        public boolean mShown;
        /**
         * Never reset between videos, so is_click is "1" if any video in the play was clicked.
         */
        public boolean mClicked;
        public boolean mDone;

        private PlayTask(String adType, int count, Activity activity, Subscriber<? super PostConfig> subscriber) {
            mCount = count;
            mActivity = activity;
            mSubscriber = subscriber;
            mFull = AdConstance.AD_TYPE_FULL_VIDEO.equals(adType);
            // May be null; load then passes a null code.
            mPost = mFull ? AdPostManager.getInstance().getAdFullVideo() : AdPostManager.getInstance().getAdRewardVideo();
        }

        public void start() {
            // Registered before loading, so the task is reachable while the first video loads.
            RewardTaskManager.getInstance().setTask(this);
            load();
        }

        // With no position the code is null and AdTTManager reports the unknown postid.
        private void load() {
            // Resets per-video state; mCount and mClicked carry across videos.
            mRewardAd = null;
            mFullAd = null;
            mShown = false;
            mDone = false;
            String code = mPost != null ? mPost.getAd_code() : null;
            if (mFull) {
                AdTTManager.getInstance().loadFullVideo(code, this);
            } else {
                AdTTManager.getInstance().loadRewardVideo(code, this);
            }
        }

        // Shows the loaded video once; false when there is none yet or no activity to show it on.
        public boolean show() {
            // Without a given activity, falls back to the one Cartoon last saw resumed.
            Activity activity = mActivity != null ? mActivity : Cartoon.getInstance().getTempActivity();
            if (mShown || activity == null || activity.isFinishing()) return false;
            if (mRewardAd != null) {
                mShown = true;
                mRewardAd.showRewardVideoAd(activity);
                return true;
            }
            if (mFullAd != null) {
                mShown = true;
                mFullAd.showFullScreenVideoAd(activity);
                return true;
            }
            return false;
        }

        private void finish() {
            RewardTaskManager.getInstance().clearTask(this);
            // Completes without an item unless the final branch of inClose emitted one first.
            if (!mSubscriber.isUnsubscribed()) mSubscriber.onCompleted();
        }

        @Override public void inError(String adType, int code, String msg) {
            // The message from AdTTManager is shown as the toast text.
            ToastUtils.showToast(msg);
            finish();
        }

        @Override public void inLoading() {
        }

        @Override public void inSuccess(TTRewardVideoAd ad) {
            mRewardAd = ad;
            // Shown at once; if no activity is usable the ad stays held and show returns false.
            show();
        }

        @Override public void inSuccess(TTFullScreenVideoAd ad) {
            mFullAd = ad;
            show();
        }

        @Override public void inShow() {
        }

        @Override public void inClick() {
            mClicked = true;
        }

        @Override public void inComplete() {
            // For full-screen videos, playing to the end counts.
            if (mFull) mDone = true;
        }

        @Override public void inRewardVerify() {
            // For reward videos, only reward verification counts; completion alone does not.
            if (!mFull) mDone = true;
        }

        // Posted, so AdTTManager has cleared its state for the closed video before the next load
        // or a subscriber's new play sets its listener.
        @Override public void inClose() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Closed before counting as watched: the play ends with no item, even with
                    // videos left.
                    if (!mDone) {
                        finish();
                    } else if (--mCount > 0) {
                        load();
                    } else {
                        // Built as a new object carrying the position's fields plus is_click.
                        PostConfig config = new PostConfig();
                        config.setAd_source(mPost.getAd_source());
                        config.setAd_code(mPost.getAd_code());
                        config.setAd_type(mPost.getAd_type());
                        config.setIs_click(mClicked ? "1" : "0");
                        RewardTaskManager.getInstance().clearTask(PlayTask.this);
                        if (!mSubscriber.isUnsubscribed()) mSubscriber.onNext(config);
                        // Observers hear the finish after the subscriber has received its item.
                        ApplicationManager.getInstance().observerUpdata(Constants.OBSERVER_CMD_REWARD_VODEO_FINISH);
                        finish();
                    }
                }
            });
        }
    }
}
