package com.kwai.livepartner;

import android.os.Looper;

import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.mob.AdKSManager;
import com.kwai.livepartner.admi.mob.AdPostManager;
import com.kwai.livepartner.admi.mob.AdTTManager;
import com.kwai.livepartner.admi.mob.AdTXManager;
import com.kwai.livepartner.admi.mob.AdTopOnManager;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.cartoon.SuperDelayManager;
import com.kwai.livepartner.manager.ApplicationManager;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.HttpUtils;
import com.kwai.livepartner.utils.ScreenUtils;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server in this JVM, fresh singletons and ad settings for each
 * test (Robolectric keeps static fields between tests), and waiting on the main looper.
 */
public final class TestSupport {
    public static ApiServer sServer;

    /** Fresh app state; the app points at the in-process stub server with a new user. */
    public static void reset() {
        if (sServer == null) sServer = ApiServer.start(0);
        HttpUtils.API_HOST = "http://127.0.0.1:" + sServer.getPort();
        AdConstance.TT_APP_ID = "";
        AdConstance.KS_APP_ID = "";
        AdConstance.TX_APP_ID = "";
        AdConstance.TO_APP_ID = "YOUR_TOPON_APP_ID";
        AdTTManager.mInstance = null;
        AdKSManager.mInstance = null;
        AdTXManager.mInstance = null;
        AdTopOnManager.mInstance = null;
        AdPostManager.mInstance = null;
        PlayManager.mInstance = null;
        RewardTaskManager.mInstance = null;
        ApplicationManager.mInstance = null;
        SuperDelayManager.mInstance = null;
        SubscriberManager.mInstance = null;
        DataUtils.mInstance = null;
        ScreenUtils.mInstance = null;
    }

    /** Runs the main looper until the condition holds; replies arrive from other threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }
}
