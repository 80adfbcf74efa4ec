/*
 * Shows a full-screen splash ad and closes itself when the ad ends or cannot be shown. initViews
 * first looks for a splash already held by AdKSManager, AdTTManager, AdTXManager or
 * AdTopOnManager, in that order, registers itself as that manager's listener and displays the
 * first one it finds. Otherwise it reads the splash PostConfig from AdPostManager and asks the
 * manager matching its ad source to load one, with this activity as the callback. The inSuccess
 * overloads place the ad into mAdContainer, and the close, error and timeout callbacks finish the
 * activity. PlayManager's showing flag is set in onCreate and cleared in finish.
 */
package com.kwai.livepartner.admi.google;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.listener.AdSplashListener;
import com.kwai.livepartner.admi.mob.AdKSManager;
import com.kwai.livepartner.admi.mob.AdPostManager;
import com.kwai.livepartner.admi.mob.AdTTManager;
import com.kwai.livepartner.admi.mob.AdTXManager;
import com.kwai.livepartner.admi.mob.AdTopOnManager;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.base.BaseActivity;
import com.qq.e.ads.splash.SplashAD;

public class ForegStartActivity extends BaseActivity implements AdSplashListener {

    /**
     * Holds the TT view, the TX splash and the TopOn splash directly. The KS splash enters it as a
     * fragment swapped in by id, and onDestroy empties it.
     */
    public FrameLayout mAdContainer;

    @Override
    public void initViews() {
        mAdContainer = findViewById(R.id.ad_container);

        // All four managers are read up front, but only the first non-null ad in the order below
        // is shown. The others stay with their managers.
        KsSplashScreenAd ksSplashAd = AdKSManager.getInstance().getSplash();
        TTSplashAd ttSplashAd = AdTTManager.getInstance().getSplash();
        SplashAD splashAD = AdTXManager.getInstance().getSplash();
        ATSplashAd atSplashAd = AdTopOnManager.getInstance().getSplash();

        if (ksSplashAd != null) {
            AdKSManager.getInstance().setSplashListener(this);
            this.inSuccess(ksSplashAd, AdConstance.SCENE_CACHE);
        } else if (ttSplashAd != null) {
            AdTTManager.getInstance().setSplashListener(this);
            this.inSuccess(ttSplashAd);
        } else if (splashAD != null) {
            AdTXManager.getInstance().setSplashlistener(this);
            this.inSuccess(splashAD);
        } else if (atSplashAd != null) {
            AdTopOnManager.getInstance().setSplashlistener(this);
            this.inSuccess(atSplashAd);
        } else {
            PostConfig splash = AdPostManager.getInstance().getAdSplash();
            // With no cached ad, a missing config or an empty source or code ends the activity at
            // once. Otherwise the source string picks the loader: source "3" with a non-empty code
            // calls AdTXManager.loadSplash, and a source such as "2" matches no branch and
            // finishes.
            if (splash == null || TextUtils.isEmpty(splash.getAd_source()) || TextUtils.isEmpty(splash.getAd_code())) {
                this.finish();
            } else {
                if (AdConstance.AD_SOURCE_KS.equals(splash.getAd_source())) {
                    AdKSManager.getInstance().loadSplash(splash.getAd_code(), this);
                } else if (AdConstance.AD_SOURCE_TX.equals(splash.getAd_source())) {
                    AdTXManager.getInstance().loadSplash(splash.getAd_code(), mAdContainer, this);
                } else if (AdConstance.AD_SOURCE_TT.equals(splash.getAd_source())) {
                    AdTTManager.getInstance().loadSplash(splash.getAd_code(), this);
                } else if (AdConstance.AD_SOURCE_TO.equals(splash.getAd_source())) {
                    AdTopOnManager.getInstance().loadSplash(splash.getAd_code(), this);
                } else {
                    this.finish();
                }
            }
        }
    }

    @Override
    public void initData() {}



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setShowWindowAd(false);
        super.onCreate(savedInstanceState);
        // The flag stays true until finish runs, and every back press, close, error and timeout
        // callback in this class ends by calling finish.
        PlayManager.getInstance().setShowing(true);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
    }

    @Override
    public void finish() {
        PlayManager.getInstance().setShowing(false);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled: it is sent through onBackPressed to finish and
        // consumed. Auto-repeat events from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void inSuccess(KsSplashScreenAd ksSplashScreenAd, String ad_code) {
        // Each inSuccess overload returns early once the activity is finishing, so an ad that
        // arrives after a back press or an error is not attached.
        if (this.isFinishing()) return;
        KsSplashScreenAd.SplashScreenAdInteractionListener splashInteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                inClick();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                // Error, end and skip reset the KS manager's splash before closing. Click and
                // show-start only forward to callbacks that do nothing.
                AdKSManager.getInstance().onResetSplash();
                onError(code, msg);
            }

            @Override
            public void onAdShowStart() {
                inShow();
            }

            @Override
            public void onAdShowEnd() {
                AdKSManager.getInstance().onResetSplash();
                inClose();
            }

            @Override
            public void onSkippedAd() {
                AdKSManager.getInstance().onResetSplash();
                inClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        };
        Fragment splashFragment = ksSplashScreenAd.getFragment(splashInteractionListener);
        // commitAllowingStateLoss lets the fragment replace go ahead even after the activity state
        // has been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.ad_container,
                splashFragment
        ).commitAllowingStateLoss();
    }

    @Override
    public void inSuccess(TTSplashAd ttSplashAd) {
        if (this.isFinishing()) return;
        // A missing container or ad finishes the activity instead of leaving an empty splash
        // screen.
        if (mAdContainer == null || ttSplashAd == null) {
            this.finish();
            return;
        }
        mAdContainer.removeAllViews();
        View view = ttSplashAd.getSplashView();
        mAdContainer.addView(view);
    }

    @Override
    public void inSuccess(SplashAD splashAD) {
        if (this.isFinishing()) return;
        if (mAdContainer == null || splashAD == null) {
            this.finish();
            return;
        }
        mAdContainer.removeAllViews();
        // The TX splash renders itself into the container. TT hands back a view to add, and TopOn
        // also needs the activity.
        splashAD.fetchAndShowIn(mAdContainer);
    }

    @Override
    public void inSuccess(ATSplashAd atSplashAd) {
        if (this.isFinishing()) return;
        if (mAdContainer == null || atSplashAd == null) {
            this.finish();
            return;
        }
        mAdContainer.removeAllViews();
        atSplashAd.show(this, mAdContainer);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Errors, timeouts and closes all end the splash, while clicks and show events are
        // ignored.
        this.finish();
    }

    @Override
    public void inClick() {
    }

    @Override
    public void inShow() {
    }

    @Override
    public void inTimeOut() {
        this.finish();
    }

    @Override
    public void inClose() {
        this.finish();
    }
}
