/*
 * Robolectric tests of the router, the DataUtils and CartoonUtils helpers, and StatusDataView's
 * retry rule. Each test begins with TestSupport.reset() and takes the Robolectric application.
 * Routing is checked through the activity starts that the shadow application records.
 */
package com.kwai.livepartner;

import android.app.Application;
import android.content.Intent;

import com.kwai.livepartner.constant.ActivityConstant;
import com.kwai.livepartner.game.activity.WebActivity;
import com.kwai.livepartner.utils.CartoonUtils;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.views.StatusDataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

import static com.kwai.livepartner.manager.HuaYanController.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    Application app;
    ShadowApplication sa;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        sa = shadowOf(app);
    }

    // each type code starts its activity with the URI's parameters; http(s) opens WebActivity; unknown starts nothing.
    @Test
    public void routes() {
        for (Map.Entry<String, String> e : ActivityConstant.sType2Class.entrySet()) {
            // Each pass starts one activity and takes it off the recorded queue at once, so the
            // assertions read this pass's intent.
            start("huayan://open?type=" + e.getKey() + "&id=3");
            Intent i = sa.getNextStartedActivity();
            assertEquals(e.getValue(), i.getComponent().getClassName());
            // The type parameter comes through as an extra too, since the router hands on every
            // query parameter.
            assertEquals(e.getKey(), i.getStringExtra("type"));
            assertEquals("3", i.getStringExtra("id"));
        }
        start("https://a.b/c?x=1");
        Intent i = sa.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://a.b/c?x=1", i.getStringExtra("url"));
        // An unknown type and a missing type both find no class name and return before starting
        // anything, so the queue stays empty.
        start("huayan://open?type=999&id=3");
        start("huayan://open?id=3");
        assertNull(sa.getNextStartedActivity());
    }

    // DataUtils parsing (0 on bad input) and formatting; CartoonUtils.formatBookCategory.
    @Test
    public void dataRules() {
        DataUtils d = DataUtils.getInstance();
        assertEquals(12, d.parseInt("12"));
        // An int that does not parse gives 0, the same as the other bad inputs below.
        assertEquals(0, d.parseInt("1x"));
        // null reaches trim and throws, which maps to 0.
        assertEquals(0, d.parseInt(null));
        assertEquals(9000000000L, d.parseLong("9000000000"));
        assertEquals(0, d.parseLong("a"));
        assertEquals(1.5, d.parseDouble("1.5"), 0);
        assertEquals(0, d.parseDouble(""), 0);
        // null and empty both give the plain ""; a non-empty input returns a Spanned, hence the
        // toString below.
        assertEquals("", d.formatHtml(""));
        assertEquals("", d.formatHtml(null));
        // The tags are stripped and &amp; becomes &.
        assertEquals("a&b", d.formatHtml("<i>a</i>&amp;b").toString());
        // URL decoding maps + to a space.
        assertEquals("a b", d.decodeString("a+b"));
        assertEquals("漫画 热血", CartoonUtils.getInstance().formatBookCategory("漫画,热血"));
        assertEquals("", CartoonUtils.getInstance().formatBookCategory(null));
    }

    // StatusDataView: a tap in the empty or error state calls onRefresh, not while loading or hidden.
    @Test
    public void statusRetry() {
        StatusDataView v = new StatusDataView(app);
        int[] n = {0};
        // The one-element array lets the lambda count calls, since a captured local can't be
        // reassigned.
        v.setOnRefreshListener(() -> n[0]++);
        v.showLoadingView("l");
        // A tap while loading is ignored, so the count stays at 0.
        v.performClick();
        assertEquals(0, n[0]);
        v.showEmptyView("e");
        v.performClick();
        v.showErrorView("x");
        v.performClick();
        v.reset();
        v.performClick();
        // One call each from the empty and error taps; the tap after reset adds nothing.
        assertEquals(2, n[0]);
    }
}
