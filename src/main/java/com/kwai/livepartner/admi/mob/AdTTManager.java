/*
 * A process-wide singleton that initialises the com.bytedance.sdk.openadsdk ad SDK on demand. It
 * loads splash, reward video, full-screen video, interstitial, feed and banner ads through one
 * shared TTAdNative. Every load first checks the configured app ID, the ad manager and the slot
 * id, and reports code 0 with a localized message when any of them is missing. Splash, reward,
 * full-screen and interstitial loads keep their ad and listener in shared fields: a load without a
 * listener stores the result for a later call, a load with one hands the ad straight over, and the
 * onReset methods clear the pair when the ad ends or fails. Feed, banner and template interstitial
 * loads instead create a fresh inner object per request that holds only that request's listener,
 * while reward and full-screen loads share one listener field.
 */
package com.kwai.livepartner.admi.mob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdInsertListener;
import com.kwai.livepartner.admi.listener.AdRewardVideoListener;
import com.kwai.livepartner.admi.listener.AdSplashListener;
import com.kwai.livepartner.admi.listener.AdStreamListener;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.List;

public final class AdTTManager {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AdTTManager mInstance;
    /**
     * Set only by the init success callback; while it is null, every load method reports the
     * unknown app id instead of requesting.
     */
    public TTAdManager mAdManager;
    /**
     * Built once from the manager and reused by every load, including those of the per-request
     * inner classes.
     */
    public TTAdNative mAdNative;
    // splash
    public TTSplashAd mSplashScreenAd;
    /**
     * Receives the callbacks of the current splash load and ad; it is null during a preload, which
     * makes the result get stored instead of delivered.
     */
    public AdSplashListener mSplashListener;
    // reward video
    public TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Shared by reward video and full-screen video loads, so the last caller of either load or of
     * setRewardVideoListener receives all video callbacks.
     */
    public AdRewardVideoListener mRewardVideoListener;
    // insert
    public TTNativeExpressAd mTTInteractionAd;
    /**
     * Interstitial callbacks read this field at the moment they fire, so they reach the current
     * listener rather than the one passed to the original load.
     */
    public AdInsertListener mInsertListener;
    // FULL VIDEO
    public TTFullScreenVideoAd mFullScreenVideoAd;

    /**
     * The unsynchronized first check avoids taking the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static AdTTManager getInstance() {
        if (mInstance == null) {
            synchronized (AdTTManager.class) {
                if (mInstance == null) mInstance = new AdTTManager();
            }
        }
        return mInstance;
    }

    /**
     * Lazily starts initialization with the Cartoon context the first time a manager is needed,
     * then returns the field as it stands, so the caller sees null unless success has already
     * assigned it.
     */
    public TTAdManager getAdManager() {
        if (mAdManager == null) {
            initSdk(Cartoon.getInstance().getContext());
        }
        return mAdManager;
    }

    /**
     * The native loader is built on first use with the context passed at that time; later calls
     * return that same loader whatever context they pass.
     */
    public TTAdNative getAdNative(Context context) {
        if (mAdNative == null) {
            mAdNative = getAdManager().createAdNative(context);
        }
        return mAdNative;
    }

    /**
     * Every load in this class goes through this overload, so the loader is always tied to the
     * Cartoon context.
     */
    public TTAdNative getAdNative() {
        return getAdNative(Cartoon.getInstance().getContext());
    }

    // 是否有插屏广告
    public boolean hasInsertAd() {
        // True only for an interstitial stored by a listener-less loadInsert; a load with a
        // listener hands its ad over without storing it.
        return mTTInteractionAd != null;
    }

    /**
     * Returns the splash stored by a listener-less load, or null if none was stored or a reset has
     * since cleared it.
     */
    public TTSplashAd getSplash() {
        return mSplashScreenAd;
    }

    // 初始化广告
    public void initSdk(Context context) {
        // Returns before touching the SDK, so neither init callback runs.
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID)) return;
        // The config passes the app ID and name from AdConstance, turns debug logging off and
        // disables multi-process support; the outcome arrives through the callback rather than a
        // return value.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdConstance.TT_APP_ID)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AdConstance.AD_APP_NAME)
                .titleBarTheme(1)      //设置落地页主题
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //是否打开调试日志
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build(), new TTAdSdk.InitCallback() {
            @Override public void success() {
                // mAdManager is assigned only here; if init fails or the app ID is empty it stays
                // null, getAdManager keeps returning null and retrying init on each call, and the
                // loads report the unknown app id instead of requesting.
                mAdManager = TTAdSdk.getAdManager();
            }

            // The error code and message are discarded, so nothing records why initialization
            // failed.
            @Override public void fail(int i, String s) {
            }
        });
    }

    // 加载闪屏广告
    public void loadSplash(String postid, final AdSplashListener listener) {
        // The checks short-circuit: an empty app ID skips getAdManager, and otherwise getAdManager
        // may itself trigger initialization before the null test.
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postid)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // Stored before the cache check so that a null listener marks this call as a preload whose
        // result is cached rather than delivered.
        mSplashListener = listener;
        // A cached splash is handed out without being cleared, so it remains available to later
        // calls until a reset runs.
        if (mSplashScreenAd != null) {
            if (listener != null) {
                listener.inSuccess(mSplashScreenAd);
            }
            return;
        }
        // Requests one ad with the image size set to the full screen in pixels, for example 1080
        // by 2340 on a screen of that size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid)
                .setAdCount(1)
                .setOrientation(1)       //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight())
                .build();
        // The trailing 5000 is the fetch timeout given to the SDK in milliseconds; if no ad
        // arrives within it, the SDK calls onTimeout.
        getAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Logs the failure and notifies the listener, then clears both the cached ad and the
            // listener so the next load starts fresh.
            @Override public void onError(int i, String s) {
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, postid, i + "", s);
                if (mSplashListener != null) mSplashListener.onError(i, s);
                onResetSplash();
            }

            // Unlike onError, nothing is logged here; the listener hears inTimeOut and then the
            // pair is reset.
            @Override public void onTimeout() {
                if (mSplashListener != null) mSplashListener.inTimeOut();
                onResetSplash();
            }

            // The interaction listener is attached before the ad is delivered or cached, so show,
            // click and close callbacks reach whichever listener is current when they fire.
            @Override public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, postid);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override public void onAdClicked(View view, int i) {
                        if (mSplashListener != null) mSplashListener.inClick();
                    }

                    @Override public void onAdShow(View view, int i) {
                        AdLogger.getInstance().postShowSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_SPLASH, postid);
                        if (mSplashListener != null) mSplashListener.inShow();
                    }

                    // Skipping and natural expiry both close the splash and reset the cache, so
                    // the same ad is not offered again.
                    @Override public void onAdSkip() {
                        if (mSplashListener != null) mSplashListener.inClose();
                        onResetSplash();
                    }

                    @Override public void onAdTimeOver() {
                        if (mSplashListener != null) mSplashListener.inClose();
                        onResetSplash();
                    }
                });
                // With a listener the ad goes straight to it and is not stored; without one, as in
                // a preload, it is kept for the next loadSplash or getSplash.
                if (mSplashListener != null) {
                    mSplashListener.inSuccess(ad);
                } else {
                    mSplashScreenAd = ad;
                }
            }
        }, 5000);
    }

    // 加载奖励视频广告
    public void loadRewardVideo(String postid, final AdRewardVideoListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                // The ad-type argument lets a listener that is shared with full-screen loads tell
                // the two kinds of failure apart.
                listener.inError(AdConstance.AD_TYPE_REWARD_VIDEO, 0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }

        if (TextUtils.isEmpty(postid)) {
            if (listener != null) {
                listener.inError(AdConstance.AD_TYPE_REWARD_VIDEO, 0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        mRewardVideoListener = listener;
        // A cached reward video is delivered without an inLoading call and stays cached until it
        // closes or errors.
        if (mTTRewardVideoAd != null) {
            if (listener != null) listener.inSuccess(mTTRewardVideoAd);
            return;
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        if (listener != null) listener.inLoading();
        // Portrait request for a single ad sized to the screen, with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight())
                .setOrientation(1) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();
        getAdNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override public void onError(int i, String s) {
                // Besides the load-failure log, the error is also posted as an event carrying the
                // app context, slot id, code and message; then the shared video state is reset.
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_REWARD_VIDEO, postid, i + "", s);
                AdLogger.getInstance().postEventUM(Cartoon.getInstance().getContext(), postid, i, s, AdConstance.SCENE_CACHE);
                if (mRewardVideoListener != null) mRewardVideoListener.inError(AdConstance.AD_TYPE_REWARD_VIDEO, i, s);
                onResetReward();
            }

            // The interaction listener is attached first, so later callbacks read
            // mRewardVideoListener as it stands at that moment.
            @Override public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_REWARD_VIDEO, postid);
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override public void onAdShow() {
                        AdLogger.getInstance().postShowSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_REWARD_VIDEO, postid);
                        if (mRewardVideoListener != null) mRewardVideoListener.inShow();
                    }

                    @Override public void onAdVideoBarClick() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inClick();
                    }

                    // Drops the cached ad before notifying and clears the listener afterwards, so
                    // this close still reaches the listener.
                    @Override public void onAdClose() {
                        mTTRewardVideoAd = null;
                        if (mRewardVideoListener != null) mRewardVideoListener.inClose();
                        mRewardVideoListener = null;
                    }

                    @Override public void onVideoComplete() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inComplete();
                    }

                    // Playback failure is reported with code 0 and the play-error text formatted
                    // with an empty argument, then the cached ad and the listener are both
                    // cleared.
                    @Override public void onVideoError() {
                        if (mRewardVideoListener != null) {
                            mRewardVideoListener.inError(AdConstance.AD_TYPE_REWARD_VIDEO, 0, String.format(DataUtils.getInstance().getStrings().getAd_play_error(), ""));
                        }
                        onResetReward();
                    }

                    @Override public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        // Only a verification the platform passed grants the reward.
                        if (b && mRewardVideoListener != null) mRewardVideoListener.inRewardVerify();
                    }

                    @Override public void onSkippedVideo() {

                    }
                });
                // Same deliver-or-cache rule as the splash: only a listener-less preload stores
                // the ad.
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.inSuccess(ttRewardVideoAd);
                } else {
                    mTTRewardVideoAd = ttRewardVideoAd;
                }
            }

            // Caching notifications go unused; the ad is delivered when it loads, not when its
            // video is cached.
            @Override public void onRewardVideoCached() {
            }

            @Override public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    // 加载插屏广告
    public void loadInsert(final String postid, final AdInsertListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postid)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // Set before the cache check so that render callbacks from a stored ad report to this
        // caller.
        mInsertListener = listener;
        if (mTTInteractionAd != null) {
            // For a stored ad, a call with a listener only re-renders it, and the listener learns
            // of success through onRenderSuccess; a call without a listener does nothing.
            if (listener != null) mTTInteractionAd.render();
            return;
        }

        // The template width is the screen width in dp less 60, so a 360 dp screen gives a 300 dp
        // interstitial.
        float expressViewWidth = ScreenUtils.getInstance().getScreenWidthDP() - 60;
        float expressViewHeight = 0;//高度设置为0,则高度会自适应
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid)
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的大小
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .build();

        //请求广告
        getAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Failure is logged and passed on, while the listener field stays set.
            @Override public void onError(int i, String s) {
                AdLogger.getInstance().postLoadFail(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_INSERT, postid, i + "", s);
                if (mInsertListener != null) mInsertListener.onError(i, s);
                mTTInteractionAd = null;
            }

            // Only the first ad is used because the slot requests one; a null or empty list is
            // reported as an unknown ad and is not logged.
            @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    AdLogger.getInstance().postLoadSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_INSERT, postid);
                    TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override public void onAdClicked(View view, int i) {
                            if (mInsertListener != null) mInsertListener.inCkick();
                        }

                        @Override public void onAdShow(View view, int i) {
                            AdLogger.getInstance().postShowSuccess(AdConstance.AD_SOURCE_TT, AdConstance.SCENE_CACHE, AdConstance.AD_TYPE_INSERT, postid);
                            if (mInsertListener != null) mInsertListener.inShow();
                        }

                        // A failed render passes the SDK's code and message to onError with the
                        // code first, and drops the stored ad so hasInsertAd turns false.
                        @Override public void onRenderFail(View view, String s, int i) {
                            if (mInsertListener != null) mInsertListener.onError(i, s);
                            mTTInteractionAd = null;
                        }

                        @Override public void onRenderSuccess(View view, float v, float v1) {
                            // Only a stored ad is reported here; a fresh one was reported at load.
                            if (mInsertListener != null && mTTInteractionAd != null) mInsertListener.inSuccess(mTTInteractionAd);
                        }

                        // Dismissal clears the stored ad but keeps the listener.
                        @Override public void onAdDismiss() {
                            if (mInsertListener != null) mInsertListener.inClose();
                            mTTInteractionAd = null;
                        }
                    });
                    // With a listener, the fresh ad is rendered and delivered at once and is not
                    // stored; without one, it is kept for a later loadInsert or showInsertAd.
                    if (mInsertListener != null) {
                        ad.render();
                        mInsertListener.inSuccess(ad);
                    } else {
                        mTTInteractionAd = ad;
                    }
                } else {
                    if (mInsertListener != null) mInsertListener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_ad());
                }
            }
        });
    }

    /**
     * Follows loadRewardVideo for full-screen video but writes into the same listener field, so
     * starting one replaces the other's listener; unlike the reward path, nothing is sent to
     * AdLogger.
     */
    public void loadFullVideo(String postid, AdRewardVideoListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.inError(AdConstance.AD_TYPE_FULL_VIDEO, 0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postid)) {
            if (listener != null) {
                listener.inError(AdConstance.AD_TYPE_FULL_VIDEO, 0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        mRewardVideoListener = listener;
        if (mFullScreenVideoAd != null) {
            if (listener != null) listener.inSuccess(mFullScreenVideoAd);
            return;
        }
        if (listener != null) listener.inLoading();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight())
                .setOrientation(1)//设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();
        getAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // The reset also clears mRewardVideoListener, which a reward video still playing
            // depends on as well.
            @Override public void onError(int i, String s) {
                if (mRewardVideoListener != null) mRewardVideoListener.inError(AdConstance.AD_TYPE_FULL_VIDEO, i, s);
                onResetFull();
            }

            @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override public void onAdShow() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inShow();
                    }

                    @Override public void onAdVideoBarClick() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inClick();
                    }

                    // Notifies the listener first, then resets the full-screen cache and the
                    // shared listener.
                    @Override public void onAdClose() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inClose();
                        onResetFull();
                    }

                    @Override public void onVideoComplete() {
                        if (mRewardVideoListener != null) mRewardVideoListener.inComplete();
                    }

                    @Override public void onSkippedVideo() {

                    }
                });

                // Same deliver-or-cache rule as the other cached ad types.
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.inSuccess(ttFullScreenVideoAd);
                } else {
                    mFullScreenVideoAd = ttFullScreenVideoAd;
                }
            }

            @Override public void onFullScreenVideoCached() {

            }

            @Override public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    // 加载流量广告
    public void loadStream(String postId, int count, AdStreamListener listener) {
        // Defaults to the full screen width in dp and a height of 0.0f.
        loadStream(postId, count, ScreenUtils.getInstance().getScreenWidthDP(), 0.0f, listener);
    }

    public void loadStream(String postId, int count, float width, float height, AdStreamListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // Each request gets its own AdStream, so its listener is not overwritten by another feed
        // load running at the same time.
        new AdStream().loadStream(postId, count, width, height, listener);
    }

    /**
     * Non-static inner class, so it can reach the singleton's getAdNative; each instance lives
     * only while the SDK holds its callback.
     */
    public class AdStream {
        public AdStreamListener mStreamListener;

        private AdStream() {}

        /**
         * Requests count template ads sized width by height dp and hands the whole list to the
         * listener, which owns rendering and showing them.
         */
        public void loadStream(String postId, int count, float width, float height, AdStreamListener listener) {
            mStreamListener = listener;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(postId) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .setAdCount(count) //请求广告数量
                    .build();
            getAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override public void onError(int i, String s) {
                    if (mStreamListener != null) mStreamListener.onError(i, s);
                }

                @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty list counts as an error with code 0.
                    if (list != null && list.size() > 0) {
                        if (mStreamListener != null) mStreamListener.inSuccessExpressAd(list);
                    } else {
                        if (mStreamListener != null) mStreamListener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_ad());
                    }
                }
            });
        }
    }

    // 加载banner
    public void loadBanner(String postId, float width, float height, AdStreamListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // As with feeds, a new AdBanner per call keeps each request's listener separate.
        new AdBanner().loadBanner(postId, width, height, listener);
    }

    // 加载插屏
    public void loadInsert(String postId, float width, float height, AdStreamListener listener) {
        if (TextUtils.isEmpty(AdConstance.TT_APP_ID) || getAdManager() == null) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_appid());
            }
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            if (listener != null) {
                listener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_postid());
            }
            return;
        }
        // Unlike the other loadInsert, this path neither caches the ad nor touches
        // mInsertListener; the loaded list goes straight to the stream listener.
        new AdInsert().loadInsert(postId, width, height, listener);
    }

    public class AdBanner {
        public AdStreamListener mBannerListener;

        private AdBanner() {}

        /**
         * Always requests a single banner, with the image size fixed at 640 by 320.
         */
        public void loadBanner(String postId, float width, float height, AdStreamListener listener) {
            mBannerListener = listener;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(postId) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                    .build();
            getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override public void onError(int i, String s) {
                    if (mBannerListener != null) mBannerListener.onError(i, s);
                }

                @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list != null && list.size() > 0) {
                        if (mBannerListener != null) mBannerListener.inSuccessExpressAd(list);
                    } else {
                        if (mBannerListener != null) mBannerListener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_ad());
                    }
                }
            });
        }
    }

    public class AdInsert {
        public AdStreamListener mStreamListener;

        private AdInsert() {}

        public void loadInsert(String postId, float width, float height, AdStreamListener listener) {
            mStreamListener = listener;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(postId) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .setAdCount(1)
                    .build();
            // Uses the same interaction loader as the cached interstitial path, but logs nothing
            // and sets no image size.
            getAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override public void onError(int i, String s) {
                    if (mStreamListener != null) mStreamListener.onError(i, s);
                }

                @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list != null && list.size() > 0) {
                        if (mStreamListener != null) mStreamListener.inSuccessExpressAd(list);
                    } else {
                        if (mStreamListener != null) mStreamListener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_ad());
                    }
                }
            });
        }
    }

    // 设置插屏监听
    public void setInsertListener(AdInsertListener listener) {
        // Attaches or replaces the receiver of callbacks for an interstitial that is already
        // stored or rendering.
        mInsertListener = listener;
    }

    // 展示插屏
    public void showInsertAd(final AdInsertListener listener) {
        // The listener is replaced first so that both the show callbacks and any error below reach
        // this caller.
        mInsertListener = listener;
        try {
            Activity activity = Cartoon.getInstance().getTempActivity();
            // Showing needs a stored ad and a current activity that is not finishing; otherwise
            // the error is reported and the interstitial state is reset.
            if (mTTInteractionAd != null && activity != null && !activity.isFinishing()) {
                mTTInteractionAd.showInteractionExpressAd(activity);
            } else {
                if (mInsertListener != null) {
                    mInsertListener.onError(0, DataUtils.getInstance().getStrings().getAd_unknown_ad());
                }
                onResetInsert();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mInsertListener != null) {
                mInsertListener.onError(0, e.getMessage());
            }
            onResetInsert();
        }
    }

    // 设置激励视频监听
    public void setRewardVideoListener(AdRewardVideoListener listener) {
        // Also redirects full-screen video callbacks, because both video types share this field.
        mRewardVideoListener = listener;
    }

    // 设置闪屏监听
    public void setSplashListener(AdSplashListener listener) {
        // Redirects the callbacks of a splash that is already loading or stored.
        mSplashListener = listener;
    }

    /**
     * Called on full-screen error and close; it also clears the shared video listener that a
     * reward video in progress depends on.
     */
    public void onResetFull() {
        mFullScreenVideoAd = null;
        mRewardVideoListener = null;
    }

    /**
     * Ends a splash cycle; it is called on load error, timeout, skip and time-over.
     */
    public void onResetSplash() {
        mSplashScreenAd = null;
        mSplashListener = null;
    }

    /**
     * Called when showing fails; onAdDismiss and onRenderFail clear only the ad and leave the
     * listener in place.
     */
    public void onResetInsert() {
        mInsertListener = null;
        mTTInteractionAd = null;
    }

    /**
     * Called on reward load error and on video error; onAdClose clears the same pair itself.
     */
    public void onResetReward() {
        mTTRewardVideoAd = null;
        mRewardVideoListener = null;
    }
}
