/*
 * Tests the unlock flow that starts from a locked chapter. setUp loads the user info for the guide
 * tips, opens book "1" and waits for its 12 rows and the tips. It then taps row 3, the locked
 * chapter, which shows DecChapterTips. tips checks that dialog and its two buttons. unlock drives
 * DecAllChapterDialog through a failed status query, a retry, three reward videos and the final
 * unlock. Progress is read from the label of the unlock button.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity;
import com.kwai.livepartner.reward.manager.RewardTaskManager;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static android.os.Looper.getMainLooper;
import static com.kwai.livepartner.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DecAllChapterDialogTest {
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Passing null just starts the request; the tips are awaited in the next step.
        SubscriberManager.getInstance().getUserInfo(null);
        rv = buildActivity(CartoonDetailsActivity.class, new Intent().putExtra("id", "1")).setup().get().findViewById(R.id.details_chapters);
        idleUntil(() -> rv.getChildCount() == 12 && SubscriberManager.getInstance().getGuideTips() != null);
        rv.getChildAt(3).performClick();
    }

    String text(View v) {
        return ((TextView) v).getText().toString();
    }

    // A locked chapter: tips from the user info as HTML and the submit label; close only closes, submit opens the unlock.
    @Test
    public void tips() throws Exception {
        DecChapterTips t = (DecChapterTips) ShadowDialog.getLatestDialog();
        assertEquals("观看3次视频,即可免费解锁本书全部章节", text(t.findViewById(R.id.tv_tips)));
        assertEquals("看视频解锁", text(t.findViewById(R.id.dialog_submit)));
        // Both setters render HTML, so only the text remains.
        t.setTips("<b>a</b>");
        t.setSubmit("<i>b</i>");
        assertEquals("a", text(t.findViewById(R.id.tv_tips)));
        assertEquals("b", text(t.findViewById(R.id.dialog_submit)));
        t.findViewById(R.id.dialog_close).performClick();
        assertFalse(t.isShowing());
        // Close opens no further dialog, so the latest dialog is still the tips.
        assertSame(t, ShadowDialog.getLatestDialog());
        rv.getChildAt(3).performClick();
        t = (DecChapterTips) ShadowDialog.getLatestDialog();
        t.findViewById(R.id.dialog_submit).performClick();
        assertFalse(t.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DecAllChapterDialog);
    }

    // Failed query: retry label, a tap retries; taps while busy do nothing, a pending video is shown; 3 videos unlock the book.
    @Test
    public void unlock() throws Exception {
        AdConstance.TT_APP_ID = "tt_app";
        String host = HttpUtils.API_HOST;
        // Binding port 0 and then closing the socket leaves a free port with nothing listening.
        // replaceAll strips the old port digits, so requests fail and the label reaches the
        // query-error state.
        ServerSocket s = new ServerSocket(0);
        HttpUtils.API_HOST = host.replaceAll("\\d+$", "") + s.getLocalPort();
        s.close();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        DecAllChapterDialog d = (DecAllChapterDialog) ShadowDialog.getLatestDialog();
        TextView b = d.findViewById(R.id.dialog_book_unlock);
        assertEquals("星河旅人", text(d.findViewById(R.id.dialog_book_title)));
        assertEquals("看视频解锁全本", text(d.findViewById(R.id.dialog_title)));
        idleUntil(() -> text(b).equals(DecAllChapterDialog.STATUS_VIP_QUERY_ERROR));
        // The host is restored before the retry, so the second query succeeds.
        HttpUtils.API_HOST = host;
        b.performClick();
        // A tap switches the label to the query state at once. A tap during that query starts no
        // reward task.
        assertEquals(DecAllChapterDialog.STATUS_VIP_QUERY, text(b));
        b.performClick();
        assertFalse(RewardTaskManager.getInstance().hasRewardTask());
        for (int n = 1; n <= 3; n++) {
            idleUntil(() -> text(b).startsWith("看视频解锁("));
            // The label counts finished videos, going from 0/3 to 2/3 across the three rounds.
            assertEquals("看视频解锁(" + (n - 1) + "/3)", text(b));
            b.performClick();
            assertTrue(RewardTaskManager.getInstance().hasRewardTask());
            // A second tap while the video is pending only shows the loading toast.
            b.performClick();
            assertEquals("加载中,请稍等...", ShadowToast.getTextOfLatestToast());
            // Stepping one task at a time stops as soon as the label reaches the post-query state,
            // before the reply is handled. The tap that follows lands while busy and is ignored.
            for (int k = 0; k < 99 && !text(b).equals(DecAllChapterDialog.STATUS_POST_QUERY); k++) shadowOf(getMainLooper()).runOneTask();
            b.performClick();
            assertEquals(DecAllChapterDialog.STATUS_POST_QUERY, text(b));
            assertFalse(RewardTaskManager.getInstance().hasRewardTask());
        }
        // After the third video the dialog closes itself, a toast confirms the unlock, and row 3
        // loses its lock badge.
        idleUntil(() -> !d.isShowing());
        assertEquals("已解锁", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> rv.getChildAt(3).findViewById(R.id.item_status).getVisibility() == View.GONE);
    }
}
