/*
 * Checks AdTTManager's listener contract for each ad kind. One dynamic proxy implements all four
 * listener interfaces and records every callback's name, plus its last argument when that is a
 * String. The latest callback's last argument is kept in last, so a test can reach the ad object
 * that was handed over. run() drains the main looper and returns the recorded list, then clears
 * it. Each assertion therefore covers only the callbacks since the previous run(). setUp resets
 * shared state, sets a non-empty TT app id and builds an activity that the video ads are shown on.
 */
package com.kwai.livepartner.admi.mob;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.*;
import com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity;
import com.kwai.livepartner.main.entity.AppStrings;
import com.kwai.livepartner.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTTManagerTest {
    /**
     * Callback log. For example, onError(int, String) is logged as "onError:msg", while
     * inSuccess(ad) is logged as "inSuccess".
     */
    List<String> ev = new ArrayList<>();
    Object last;
    L l;
    AdTTManager m;
    Activity act;
    AppStrings s;

    /**
     * Combining the interfaces lets the single proxy l be passed to every load method.
     */
    interface L extends AdSplashListener, AdRewardVideoListener, AdInsertListener, AdStreamListener {}

    @Before
    public void setUp() {
        TestSupport.reset();
        AdConstance.TT_APP_ID = "tt";
        m = AdTTManager.getInstance();
        s = DataUtils.getInstance().getStrings();
        act = Robolectric.buildActivity(CartoonImageActivity.class).setup().get();
        l = (L) Proxy.newProxyInstance(L.class.getClassLoader(), new Class[]{L.class}, (p, md, a) -> {
            // A method with no arguments gets a null array, so o is null and last is reset.
            // inSuccessExpressAd(list) stores the list in last.
            Object o = a == null ? null : a[a.length - 1];
            last = o;
            ev.add(md.getName() + (o instanceof String ? ":" + o : ""));
            return null;
        });
    }

    private String run() {
        shadowOf(Looper.getMainLooper()).idle();
        String r = ev.toString();
        ev.clear();
        return r;
    }

    // Each load with a listener: its callbacks in order, nothing kept, reset after close.
    @Test
    public void loads() {
        m.loadSplash("s", l);
        assertEquals("[inSuccess]", run());
        // A load that has a listener hands the splash over and does not store it in the manager.
        assertNull(m.getSplash());
        // Attaching the splash view is what triggers inShow. After 4 s the splash times out,
        // reports inClose and its listener field is cleared.
        act.setContentView(((TTSplashAd) last).getSplashView());
        assertEquals("[inShow]", run());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[inClose]", run());
        assertNull(m.mSplashListener);
        m.loadRewardVideo("r", l);
        // Reward and full video loads report inLoading before inSuccess; splash and insert loads
        // report only inSuccess.
        assertEquals("[inLoading, inSuccess]", run());
        ((TTRewardVideoAd) last).showRewardVideoAd(act);
        assertEquals("[inShow, inComplete, inRewardVerify, inClose]", run());
        assertNull(m.mRewardVideoListener);
        m.loadFullVideo("f", l);
        assertEquals("[inLoading, inSuccess]", run());
        ((TTFullScreenVideoAd) last).showFullScreenVideoAd(act);
        assertEquals("[inShow, inComplete, inClose]", run());
        // The full video also clears mRewardVideoListener on close, so both video kinds share that
        // field.
        assertNull(m.mRewardVideoListener);
        m.loadInsert("i", l);
        assertEquals("[inSuccess]", run());
        assertNotNull(last);
        // An insert loaded with a listener is handed over and not cached.
        assertFalse(m.hasInsertAd());
        m.loadStream("st", 2, l);
        assertEquals("[inSuccessExpressAd]", run());
        assertEquals(2, ((List) last).size());
        m.loadBanner("b", 300, 0, l);
        m.loadInsert("x", 300, 0, l);
        // Banner and express-insert loads both report inSuccessExpressAd. last holds the list from
        // the second call, which has 1 ad; the stream load asked for 2.
        assertEquals("[inSuccessExpressAd, inSuccessExpressAd]", run());
        assertEquals(1, ((List) last).size());
    }

    // Loads with no listener are kept and handed to the next load; the interstitial shows on the temp activity.
    @Test
    public void caching() {
        // Loads without a listener keep their ads in the manager's fields and invoke no callbacks,
        // hence the empty log.
        m.loadSplash("s", null);
        m.loadRewardVideo("r", null);
        m.loadFullVideo("f", null);
        m.loadInsert("i", null);
        assertEquals("[]", run());
        Object sp = m.getSplash(), rv = m.mTTRewardVideoAd, fv = m.mFullScreenVideoAd;
        assertTrue(m.hasInsertAd());
        m.loadSplash("s", l);
        // last is the cached splash before any looper pass, so a cached ad is passed to the
        // listener during the load call itself.
        assertSame(sp, last);
        m.loadRewardVideo("r", l);
        assertSame(rv, last);
        ((TTRewardVideoAd) rv).showRewardVideoAd(act);
        assertEquals("[inSuccess, inSuccess, inShow, inComplete, inRewardVerify, inClose]", run());
        // Showing the cached reward video empties the cache, so the next load must fetch again.
        assertNull(m.mTTRewardVideoAd);
        m.loadFullVideo("f", l);
        assertSame(fv, last);
        m.loadInsert("i", l);
        assertEquals("[inSuccess, inSuccess]", run());
        assertNotNull(last);
        // showInsertAd displays the cached insert in a dialog. Dismissing the dialog reports
        // inClose and empties the cache, so a second show reports the unknown-ad error.
        m.showInsertAd(l);
        assertEquals("[inShow]", run());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("[inClose]", run());
        assertFalse(m.hasInsertAd());
        m.showInsertAd(l);
        assertEquals("[onError:" + s.getAd_unknown_ad() + "]", run());
    }

    // Empty app id, then empty position id: every load reports the string table's error; an empty result too.
    @Test
    public void errors() {
        AdConstance.TT_APP_ID = "";
        all("p", s.getAd_unknown_appid());
        AdConstance.TT_APP_ID = "tt";
        all("", s.getAd_unknown_postid());
        // A stream load with a count of 0 fails with the unknown-ad message instead of returning
        // an empty list.
        m.loadStream("st", 0, l);
        assertEquals("[onError:" + s.getAd_unknown_ad() + "]", run());
    }

    /**
     * Runs every load with the same id. The expected order shows that the reward and full video
     * loads report through inError and all the other loads through onError.
     */
    private void all(String id, String msg) {
        m.loadSplash(id, l);
        m.loadRewardVideo(id, l);
        m.loadInsert(id, l);
        m.loadFullVideo(id, l);
        m.loadStream(id, 1, l);
        m.loadBanner(id, 1, 0, l);
        m.loadInsert(id, 1, 0, l);
        assertEquals(String.format("[onError:%1$s, inError:%1$s, onError:%1$s, inError:%1$s, onError:%1$s, onError:%1$s, onError:%1$s]", msg), run());
    }
}
