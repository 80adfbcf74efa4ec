/*
 * Tests for the VIP dialogs (Super1Dialog, Super2Dialog, Super3Dialog and the SuperInvalidDialog
 * they open), run under Robolectric against the stub server that TestSupport.reset starts. Each
 * test gets fresh singletons and a CartoonImageActivity that owns its dialogs. vip(n) sets the
 * user's watched count on the server before a dialog is built, because the dialogs read the user's
 * book_vip_num. Tests get error replies by pointing API_HOST at host + "/x" and then restore it.
 * idle(ms) advances the looper clock for delayed posts such as the close button, while idleUntil
 * waits for replies that come from other threads.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.cartoon.SuperDelayManager;
import com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity;
import com.kwai.livepartner.main.entity.AppConfig;
import com.kwai.livepartner.main.entity.AppStrings;
import com.kwai.livepartner.manager.ApplicationManager;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.HttpUtils;
import com.kwai.livepartner.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.View.*;
import static com.kwai.livepartner.TestSupport.idleUntil;
import static com.kwai.livepartner.TestSupport.reset;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SuperDialogsTest {
    Activity a;
    AppStrings s;
    AppConfig c;
    SubscriberManager u;
    /**
     * The stub server address, kept so it can be restored after a test points API_HOST at a path
     * that fails.
     */
    String host;
    /**
     * Replies vip still waits for; both callbacks count down, so a failing call still ends the
     * wait.
     */
    int left;

    @Before
    public void setUp() {
        // Must come first: the singletons read below are only fresh once reset has cleared them
        // and pointed API_HOST at the stub server.
        reset();
        // reset empties every ad app id; these tests give the TT one a value.
        AdConstance.TT_APP_ID = "tt_app";
        host = HttpUtils.API_HOST;
        a = Robolectric.buildActivity(CartoonImageActivity.class).setup().get();
        s = DataUtils.getInstance().getStrings();
        c = DataUtils.getInstance().getAppConfig();
        u = SubscriberManager.getInstance();
    }

    // Posts n VIP records on the server, then reloads the user.
    void vip(int n) throws Exception {
        ApiCallBackListener l = new ApiCallBackListener() {
            public void onSuccess(Object o) { left--; }
            public void onFailure(int code, String msg) { left--; }
        };
        // n records plus the user reload; for n = 4 left starts at 5, falls to 1 after the
        // records, and to 0 after the reload.
        left = n + 1;
        for (int i = 0; i < n; i++) u.postCartoonRewardVideoRecord(null, null, "1", "0", l);
        // The reload waits for every record reply, so the user it fetches includes all n of them.
        idleUntil(() -> left == 1);
        u.getUserInfo(l);
        idleUntil(() -> left == 0);
    }

    static String t(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static int vis(Dialog d, int id) {
        return d.findViewById(id).getVisibility();
    }

    /**
     * Moves the looper's clock forward by ms and runs what falls due; idle(0) runs only what is
     * due now.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test // one at a time, default label, delayed close, video up to VIP closes with "b"
    public void super1() throws Exception {
        // Four records, so the one video the submit plays brings the count to five, the needed
        // count in the label.
        vip(4);
        Super1Dialog d = new Super1Dialog(a);
        assertEquals("看视频解锁(4/5)", t(d, R.id.tv_submit));
        d.show();
        Super1Dialog d2 = new Super1Dialog(a);
        d2.show();
        // The first dialog has marked SuperDelayManager as showing, so the second one's show does
        // nothing.
        assertFalse(d2.isShowing());
        assertEquals(INVISIBLE, vis(d, R.id.dialog_close));
        // 3100 ms runs the delayed post that makes the close button visible; before that it is
        // INVISIBLE, not GONE.
        idle(3100);
        assertEquals(VISIBLE, vis(d, R.id.dialog_close));
        List<Object> ev = new ArrayList<>();
        // Registered after show, so only the events caused by the submit are recorded.
        ApplicationManager.getInstance().addObserver((o, arg) -> ev.add(arg));
        d.findViewById(R.id.dialog_submit).performClick();
        idleUntil(() -> !d.isShowing());
        Thread.sleep(300); // the query of event "c" answers too
        idle(0);
        assertEquals("5", u.getBook_vip_num());
        assertEquals(s.getRecive_success(), getTextOfLatestToast());
        // Exactly one toast, so the play showed no loading toast alongside the success toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of("c", "b"), ev);
        assertFalse(SuperDelayManager.getInstance().isShowing());
    }

    @Test // configured label, no close, event "c" re-queries, loading label ignores taps, error label retries, no config
    public void super1Labels() throws Exception {
        // The template takes the watched and the needed count in that order, so 0 and 5 give
        // "已看0/5".
        c.getBook_activity_config().submit_text = "已看%s/%s";
        // With "0" the close button is GONE rather than delayed.
        c.close_available = "0";
        vip(0);
        Super1Dialog d = new Super1Dialog(a);
        d.show();
        assertEquals("已看0/5", t(d, R.id.tv_submit));
        assertEquals(GONE, vis(d, R.id.dialog_close));
        vip(2);
        ApplicationManager.getInstance().observerUpdata("c");
        // The label switches to the query label at once, before the server answers.
        assertEquals(Super1Dialog.STATUS_VIP_QUERY, t(d, R.id.tv_submit));
        d.findViewById(R.id.dialog_submit).performClick();
        // A tap during the query starts no video.
        assertFalse(RewardTaskManager.getInstance().hasRewardTask());
        idleUntil(() -> t(d, R.id.tv_submit).equals("已看2/5"));
        HttpUtils.API_HOST = host + "/x";
        ApplicationManager.getInstance().observerUpdata("c");
        idleUntil(() -> t(d, R.id.tv_submit).equals(Super1Dialog.STATUS_VIP_QUERY_ERROR));
        HttpUtils.API_HOST = host;
        vip(1);
        // In the error label, a tap on the layout queries again instead of playing; 0 + 2 + 1
        // records give 3/5.
        d.findViewById(R.id.dialog_layout).performClick();
        assertFalse(RewardTaskManager.getInstance().hasRewardTask());
        idleUntil(() -> t(d, R.id.tv_submit).equals("已看3/5"));
        assertTrue(d.isShowing());
        c.book_activity_config = null; // the default template replaces the loading label
        ApplicationManager.getInstance().observerUpdata("c");
        idleUntil(() -> t(d, R.id.tv_submit).equals("看视频解锁(3/5)"));
    }

    @Test // counters for a new user; a video refreshes the count; the fifth closes
    public void super2() throws Exception {
        vip(0);
        Super2Dialog d = new Super2Dialog(a);
        d.show();
        assertEquals(VISIBLE, vis(d, R.id.el_init));
        assertEquals(GONE, vis(d, R.id.ll_deblocking));
        assertEquals("5687878人已领取", t(d, R.id.tv_num1));
        assertEquals(c.getSuper_user_tips2(), t(d, R.id.tv_tips2));
        d.findViewById(R.id.btn_deblocking).performClick();
        // One played video of five leaves four, the count in the text.
        idleUntil(() -> t(d, R.id.tv_deblocking).equals("再看4个视频即可免费畅读"));
        assertEquals(GONE, vis(d, R.id.el_init));
        assertEquals(VISIBLE, vis(d, R.id.ll_deblocking));
        vip(3);
        // Three more records plus this video make five, so the dialog closes.
        d.findViewById(R.id.btn_1).performClick();
        idleUntil(() -> !d.isShowing());
        assertEquals(s.getSuper_recive_success(), getTextOfLatestToast());
    }

    @Test // rule: 4100 opens SuperInvalidDialog whose submit plays again; other errors show sync error
    public void super2Invalid() throws Exception {
        // Four records, so the dialog opens on the unlocking view, not on the counters.
        vip(4);
        Super2Dialog d = new Super2Dialog(a);
        d.show();
        assertEquals(VISIBLE, vis(d, R.id.ll_deblocking));
        HttpUtils.API_HOST = host + "/x";
        d.findViewById(R.id.btn_deblocking).performClick();
        idleUntil(() -> t(d, R.id.tv_deblocking).equals(s.getSync_error()));
        // The broken path makes the server answer 404, and that code is shown in a toast.
        assertTrue(getTextOfLatestToast().startsWith("code:404"));
        HttpUtils.API_HOST = host;
        vip(1);
        d.findViewById(R.id.btn_deblocking).performClick();
        // At five records the next tap gets the reply that opens SuperInvalidDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SuperInvalidDialog);
        Dialog i = ShadowDialog.getLatestDialog();
        assertEquals(s.getLoading_error(), t(d, R.id.tv_deblocking));
        assertEquals(s.getVip_free_invalid(), t(i, R.id.tv_tips));
        i.findViewById(R.id.dialog_submit).performClick();
        assertFalse(i.isShowing());
        // The submit closes the invalid dialog and starts a play task at once.
        assertTrue(RewardTaskManager.getInstance().hasRewardTask());
        idleUntil(() -> ShadowDialog.getLatestDialog() != i);
        // The replay meets the same reply, so another SuperInvalidDialog opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuperInvalidDialog);
        d.findViewById(R.id.btn_deblocking).performClick();
        assertFalse(RewardTaskManager.getInstance().hasRewardTask());
        idleUntil(() -> !d.isShowing());
    }

    @Test // texts, close delay, root, hand pointer, a video moves to the progress root
    public void super3() throws Exception {
        vip(0);
        Super3Dialog d = new Super3Dialog(a);
        d.show();
        assertEquals("全站免费", t(d, R.id.super_sub_tab1));
        assertEquals("去广告", t(d, R.id.super_sub_tab4_2));
        assertEquals("看视频免费解锁全部漫画", t(d, R.id.super_tips));
        assertEquals("¥90", t(d, R.id.super_set_3_money_old));
        TextView old = (TextView) d.findViewById(R.id.super_set_2_money_old);
        // The old price is drawn struck through.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("游客", t(d, R.id.super_nickname_2));
        assertEquals("ID：" + u.getUserid(), t(d, R.id.super_userid));
        assertEquals("看视频领取VIP(0/5)", t(d, R.id.super_deblocking_submit));
        assertEquals(VISIBLE, vis(d, R.id.root_dialog_view));
        assertEquals(INVISIBLE, vis(d, R.id.root_dialog_view_2));
        assertEquals(INVISIBLE, vis(d, R.id.super_dialog_close));
        idle(3100);
        assertEquals(VISIBLE, vis(d, R.id.super_dialog_close_2));
        // The avatar loads in the background, so the test waits for its drawable.
        idleUntil(() -> ((ImageView) d.findViewById(R.id.super_avatar)).getDrawable() != null);
        View decor = d.getWindow().getDecorView();
        // The hand pointer is added to the window's decor view, not to the dialog's content, so it
        // is found there.
        assertNotNull(decor.findViewById(R.id.super_user_handel));
        d.findViewById(R.id.super_set3).performClick();
        // Tapping the third set plays a video and raises the count from 0 to 1.
        idleUntil(() -> t(d, R.id.super_deblocking_submit).equals("看视频领取VIP(1/5)"));
        idle(100);
        assertEquals(GONE, vis(d, R.id.root_dialog_view));
        int[] loc = new int[2];
        d.findViewById(R.id.super_handel_2).getLocationInWindow(loc);
        float y = loc[1] + ScreenUtils.getInstance().dpToPxInt(27);
        // The pointer sits 27 dp below the top of super_handel_2 in window coordinates.
        assertEquals(y, decor.findViewById(R.id.super_user_handel).getY(), 0.5f);
        d.findViewById(R.id.super_dialog_close).performClick();
        assertFalse(d.isShowing());
        // Closing removes the pointer from the decor view and clears the showing flag.
        assertNull(decor.findViewById(R.id.super_user_handel));
        assertFalse(SuperDelayManager.getInstance().isShowing());
    }

    @Test // rules: fewer than four sub-tabs keep the layout's; close at once, never, or at 0 s; root by book_vip_num
    public void super3Rules() throws Exception {
        // Three tabs, fewer than four, so the layout's own tab text stays.
        c.getDeblocking().sub_tab = "a,b,c";
        // An empty delay shows the close button at once.
        c.getDeblocking().show_close_display = "";
        // One record already counts, so the progress root shows instead of the first root.
        vip(1);
        Super3Dialog d = new Super3Dialog(a);
        d.show();
        assertEquals("畅读全站", t(d, R.id.super_sub_tab1));
        assertEquals(INVISIBLE, vis(d, R.id.root_dialog_view));
        assertEquals(VISIBLE, vis(d, R.id.root_dialog_view_2));
        assertEquals(VISIBLE, vis(d, R.id.super_dialog_close));
        d.findViewById(R.id.super_dialog_close_2).performClick();
        assertFalse(d.isShowing());
        c.getDeblocking().show_close_display = "0";
        // A delay of "0" seconds also shows the button, already in the constructor without show().
        assertEquals(VISIBLE, vis(new Super3Dialog(a), R.id.super_dialog_close_2));
        c.getDeblocking().show_close = "0";
        Super3Dialog n = new Super3Dialog(a);
        n.show();
        // With show_close "0" the button stays hidden even 5000 ms later, and tapping it leaves
        // the dialog open.
        idle(5000);
        assertEquals(INVISIBLE, vis(n, R.id.super_dialog_close));
        n.findViewById(R.id.super_dialog_close).performClick();
        assertTrue(n.isShowing());
    }
}
