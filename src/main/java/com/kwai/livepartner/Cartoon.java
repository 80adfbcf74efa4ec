/*
 * Tracks how many activities are started and shows the splash screen whenever that count rises
 * from zero, which happens both on launch and on every return from the background. It also keeps
 * the activity last resumed, so code with no activity at hand can reach one. All of this state
 * lives in one lifecycle callback registered in onCreate. The state is read through the static
 * instance, which is null until onCreate has run.
 */
package com.kwai.livepartner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.livepartner.admi.google.ForegStartActivity;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.base.BaseActivity;
import com.kwai.livepartner.constant.ActivityConstant;

/**
 * The application: registers the routes, keeps the activity last resumed and brings up the splash
 * screen each time the app comes to the foreground.
 */
public class Cartoon extends Application {

    public static Cartoon mInstance;

    public Activity mTempActivity;

    /**
     * Counts starts minus stops. For example, A starts (1) and then starts B: B starts (2) before
     * A stops (1). Pressing Home stops B (0), and returning starts B again (1), which shows the
     * splash.
     */
    public int mStartedCount;

    public static Cartoon getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The activity last resumed and not yet destroyed, or null.
     */
    public Activity getTempActivity() {
        return mTempActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ActivityConstant.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCount++;
                // The first started activity means the app opened or came back to the foreground.
                if (mStartedCount == 1) {
                    // Only a BaseActivity can opt out of the splash; any other activity always
                    // gets it.
                    if (activity instanceof BaseActivity && !((BaseActivity) activity).isShowWindowAd()) {
                        return;
                    }
                    // No splash while PlayManager reports a video on screen.
                    if (PlayManager.getInstance().isShowing()) {
                        return;
                    }
                    // Started from the activity itself, so no new-task flag is needed.
                    activity.startActivity(new Intent(activity, ForegStartActivity.class));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTempActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when it is the held one. If A then B resumed, destroying A keeps B.
                if (mTempActivity == activity) {
                    mTempActivity = null;
                }
            }
        });
    }
}
