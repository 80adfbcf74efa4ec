/*
 * Robolectric tests that drive ForegStartActivity along the launch path and through each way it
 * closes. start follows the package's launch intent into MainActivity and builds the splash
 * activity from the intent MainActivity recorded. It then steps the main looper to see the ad view
 * attach and the close timer fire. closes edits the splash PostConfig between calls to open(), so
 * each case keeps the settings of the one before it. PlayManager's showing flag is checked on both
 * paths.
 */
package com.kwai.livepartner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.admi.google.ForegStartActivity;
import com.kwai.livepartner.admi.mob.AdPostManager;
import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        // Needed because closes changes TO_APP_ID and the splash config; without a reset those
        // values would reach start when it runs later.
        TestSupport.reset();
    }

    private ForegStartActivity open() {
        // setup() runs create through resume, so a close decided during creation already shows as
        // isFinishing() on the returned activity.
        return Robolectric.buildActivity(ForegStartActivity.class).setup().get();
    }

    // Launcher -> MainActivity -> splash with the TopOn ad, closed after 3 s; again on return to the foreground.
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kwai.livepartner");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The splash is built from the exact intent MainActivity queued, so any extras it set
        // reach the splash activity.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ForegStartActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ForegStartActivity> f = Robolectric.buildActivity(ForegStartActivity.class, next).setup();
        ForegStartActivity a = f.get();
        // The flag is already true before the looper has run, so it is set while the activity is
        // created.
        assertTrue(PlayManager.getInstance().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // idle() runs the posted tasks without moving the clock, so the ad view attaches but the 3
        // s close has not fired yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.mAdContainer.getChildCount());
        assertFalse(a.isFinishing());
        // Four seconds passes the 3 s close delay with a margin. Finishing must also clear the
        // showing flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(a.isFinishing());
        assertFalse(PlayManager.getInstance().isShowing());
        // Destroying the splash and then stopping and restarting MainActivity stands for the app
        // coming back to the foreground, which must start another activity.
        f.pause().stop().destroy();
        main.pause().stop().start();
        assertNotNull(shadowOf(main.get()).getNextStartedActivity());
    }

    // Closes with no position, an unknown source, an error (empty TopOn app id) and on back.
    @Test
    public void closes() {
        // Later open() calls are expected to see edits made to s, so the activity must read this
        // same config object.
        PostConfig s = AdPostManager.getInstance().getAdSplash();
        s.setAd_type("0");
        // The close is decided during setup, because the activity is already finishing when open()
        // returns.
        assertTrue(open().isFinishing());
        s.setAd_type("6");
        s.setAd_source("9");
        assertTrue(open().isFinishing());
        s.setAd_source("8");
        // With the type and source now accepted, an empty app id is the only cause of the close
        // here.
        AdConstance.TO_APP_ID = "";
        Activity a = open();
        assertTrue(a.isFinishing());
        AdConstance.TO_APP_ID = "to";
        a = open();
        shadowOf(Looper.getMainLooper()).idle();
        // With a non-empty id the ad is loaded and the activity stays open after the looper
        // drains.
        assertFalse(a.isFinishing());
        // onKeyDown is called directly with a back key event, without dispatching through the
        // window.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertFalse(PlayManager.getInstance().isShowing());
    }
}
