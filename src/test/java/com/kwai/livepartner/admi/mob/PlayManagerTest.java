/*
 * Tests PlayManager.startPlay, which returns an rx Observable of PostConfig. TestSubscriber t
 * collects what it emits, and cmds records each argument ApplicationManager passes to its
 * observers. play() subscribes a new subscriber, and done() drains the looper, requires completion
 * and checks that no reward task is left. plays runs two reward videos and then one full video;
 * error runs with the TT app id left empty by reset.
 */
package com.kwai.livepartner.admi.mob;

import android.app.Activity;
import android.os.Looper;

import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity;
import com.kwai.livepartner.manager.ApplicationManager;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayManagerTest {
    List<Object> cmds = new ArrayList<>();
    Activity act;
    TestSubscriber<PostConfig> t = new TestSubscriber<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        act = Robolectric.buildActivity(CartoonImageActivity.class).setup().get();
        // The observer is added to the fresh ApplicationManager made after reset, so cmds holds
        // only this test's notifications.
        ApplicationManager.getInstance().addObserver((o, arg) -> cmds.add(arg));
    }

    private void play(String type, int count) {
        // A new subscriber for each call keeps the second play's assertions free of the first
        // play's values.
        t = new TestSubscriber<>();
        PlayManager.getInstance().startPlay(type, "1", count, act).subscribe(t);
    }

    private void done() {
        shadowOf(Looper.getMainLooper()).idle();
        t.assertCompleted();
        assertFalse(RewardTaskManager.getInstance().hasRewardTask());
    }

    // Two clicked reward videos emit one copy of the position with is_click "1"; a full video on the temp activity "0".
    @Test
    public void plays() {
        AdConstance.TT_APP_ID = "tt";
        play(AdConstance.AD_TYPE_REWARD_VIDEO, 2);
        // The reward task is registered while startPlay runs, before the looper has run.
        assertTrue(RewardTaskManager.getInstance().hasRewardTask());
        // A click is simulated through the manager's live listener; nothing is emitted until all
        // requested plays finish.
        AdTTManager.getInstance().mRewardVideoListener.inClick();
        t.assertNoValues();
        done();
        // Count 2 produces two "show" log lines under the AdLogger tag, one for each video played.
        assertEquals(2, ShadowLog.getLogsForTag("AdLogger").stream().filter(l -> l.msg.startsWith("show")).count());
        PostConfig p = t.getOnNextEvents().get(0), r = AdPostManager.getInstance().getAdRewardVideo();
        t.assertValueCount(1);
        assertNull(r.getIs_click());
        // The emitted value has the same code, source and type as the stored position but is_click
        // "1". The stored one stays null, so the value is a separate object.
        assertEquals(r.getAd_code() + r.getAd_source() + r.getAd_type() + "1", p.getAd_code() + p.getAd_source() + p.getAd_type() + p.getIs_click());
        // A single "c" is sent for the finished reward play, not one per video.
        assertEquals("[c]", cmds.toString());
        act = null;
        play(AdConstance.AD_TYPE_FULL_VIDEO, 1);
        done();
        p = t.getOnNextEvents().get(0);
        // With no click the full video emits "0", so the concatenation reads "full_code_1" plus
        // "0".
        assertEquals("full_code_10", p.getAd_code() + p.getIs_click());
        assertEquals("[c, c]", cmds.toString());
    }

    // An empty TT app id: the toast shows the message, nothing is emitted and no task is left.
    @Test
    public void error() {
        play(AdConstance.AD_TYPE_REWARD_VIDEO, 1);
        done();
        t.assertNoValues();
        // The error reaches the user only as a toast, and no completion command is sent to
        // observers.
        assertEquals(DataUtils.getInstance().getStrings().getAd_unknown_appid(), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", cmds.toString());
    }
}
