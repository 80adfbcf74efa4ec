/*
 * Robolectric tests for CartoonDetailsActivity against the stub server. setUp opens book "1" and
 * waits until the chapter list shows 12 rows, because the data arrives on other threads and
 * idleUntil polls the looper for about 5 s at most. row and color read a view by child index,
 * which matches the adapter position while every row is laid out from the top. started skips
 * queued start intents until it finds one for the wanted class. chapters checks the colour states
 * of the list; sheet checks the all-chapters dialog.
 */
package com.kwai.livepartner.cartoon.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.cartoon.ui.dialog.ChaptersDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.kwai.livepartner.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartoonDetailsTest {
    CartoonDetailsActivity a;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        a = buildActivity(CartoonDetailsActivity.class, new Intent().putExtra("id", "1").putExtra("cover", "c")).setup().get();
        rv = a.findViewById(R.id.details_chapters);
        // Waiting for exactly 12 children makes sure every row is bound before the tests index
        // into them.
        idleUntil(() -> rv.getChildCount() == 12);
    }

    View row(RecyclerView r, int p, int id) {
        return r.getChildAt(p).findViewById(id);
    }

    int color(RecyclerView r, int p) {
        return ((TextView) row(r, p, R.id.item_name)).getCurrentTextColor();
    }

    Intent started(Class<?> c) {
        Intent i;
        while (!(i = shadowOf(getApplication()).getNextStartedActivity()).getComponent().getClassName().equals(c.getName())) ;
        return i;
    }

    // The book and its chapters; a tap makes a chapter current (orange, selected); read grey, others dark; lock badge.
    @Test
    public void chapters() throws Exception {
        assertEquals("星河旅人", ((TextView) a.findViewById(R.id.details_title)).getText().toString());
        assertEquals(View.GONE, row(rv, 2, R.id.item_status).getVisibility());
        // Row 2 has no lock badge and row 3 shows one, so row 3 is the first locked chapter.
        assertEquals(View.VISIBLE, row(rv, 3, R.id.item_status).getVisibility());
        // The read flag is changed only in the data. Row 2 turns grey only after the click below
        // rebinds the list.
        a.mChaptersAdapter.getData().get(2).is_read = "1";
        rv.getChildAt(1).performClick();
        // Row 1 opens chapter 1002; in the same way, row 2 in the sheet opens 1003.
        assertEquals("1002", started(CartoonImageActivity.class).getStringExtra("chapter_id"));
        // The click refreshes the adapter, so the colours are read only after the relayout has
        // finished.
        idleUntil(() -> !rv.isLayoutRequested());
        // The current chapter is orange and selected, the read chapter is grey, and the remaining
        // rows stay dark.
        assertEquals(Color.parseColor("#FF7800"), color(rv, 1));
        assertTrue(row(rv, 1, R.id.item_root_item).isSelected());
        assertFalse(row(rv, 0, R.id.item_root_item).isSelected());
        assertEquals(Color.parseColor("#CCCCCC"), color(rv, 2));
        assertEquals(Color.parseColor("#333333"), color(rv, 0));
    }

    // The sheet: 3/4 of the screen, chapters with times, the current one orange; a row or the footer closes it and reports.
    @Test
    public void sheet() throws Exception {
        // Row 1 is made current before the sheet opens, so the sheet's orange row at 470 reflects
        // that choice.
        rv.getChildAt(1).performClick();
        a.findViewById(R.id.details_all_chapters).performClick();
        ChaptersDialog d = (ChaptersDialog) ShadowDialog.getLatestDialog();
        RecyclerView r = d.findViewById(R.id.dialog_chapters);
        idleUntil(() -> r.getChildCount() > 2);
        // The height is computed as heightPixels / 4 * 3 with integer division first. For example,
        // 1001 px gives 250 * 3 = 750.
        assertEquals(getApplication().getResources().getDisplayMetrics().heightPixels / 4 * 3, d.findViewById(R.id.root_layout).getLayoutParams().height);
        assertEquals("第1话", ((TextView) row(r, 0, R.id.item_name)).getText().toString());
        // The item_duration view of a sheet row shows the chapter's date text.
        assertEquals("2024-01-01", ((TextView) row(r, 0, R.id.item_duration)).getText().toString());
        assertEquals(Color.parseColor("#FF7800"), color(r, 1));
        assertEquals(Color.parseColor("#333333"), color(r, 0));
        r.getChildAt(2).performClick();
        // A row tap both dismisses the sheet and starts the reader for that chapter.
        assertFalse(d.isShowing());
        assertEquals("1003", started(CartoonImageActivity.class).getStringExtra("chapter_id"));
        a.findViewById(R.id.details_all_chapters).performClick();
        d = (ChaptersDialog) ShadowDialog.getLatestDialog();
        // The footer also dismisses the sheet and opens the titles list for book "1".
        d.mFooterView.performClick();
        assertFalse(d.isShowing());
        assertEquals("1", started(CartoonTitlesActivity.class).getStringExtra("id"));
    }
}
