/*
 * Tests the cartoon feed's RecyclerView adapters by binding holders directly, without layout. bind
 * creates a holder of the position's own view type under the detached RecyclerView p and then
 * binds it. setUp builds an activity, drops whatever it started, and points book covers at the
 * stub server's image. feedRows covers CartoonAdapter's row types, banner covers the endless
 * gallery, and followAndChats covers the follow and chat rows, including their image loads.
 */
package com.kwai.livepartner.cartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwad.sdk.api.KsFeedAd;
import com.kwai.livepartner.R;
import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.listener.AdStreamListener;
import com.kwai.livepartner.admi.mob.AdTTManager;
import com.kwai.livepartner.admi.photo.ExpressAdView;
import com.kwai.livepartner.cartoon.entity.CartoonIndex;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.entity.Chat;
import com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity;
import com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity;
import com.kwai.livepartner.cartoon.ui.view.*;
import com.kwai.livepartner.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.kwai.livepartner.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedAdaptersTest {
    Activity a;
    RecyclerView p;
    String img;

    @Before
    public void setUp() {
        TestSupport.reset();
        a = Robolectric.buildActivity(CartoonImageActivity.class).setup().get();
        // Dropping this intent means later getNextStartedActivity calls return only starts caused
        // by the test's clicks.
        shadowOf(a).getNextStartedActivity();
        // p only serves as the parent for inflating rows; it is never attached to a window.
        p = new RecyclerView(a);
        p.setLayoutManager(new LinearLayoutManager(a));
        img = HttpUtils.API_HOST + "/image/cover.png";
    }

    CartoonItem book(String id) {
        CartoonItem i = new CartoonItem();
        i.id = id;
        i.title = "t" + id;
        i.cover = img;
        return i;
    }

    <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> ad, int pos) {
        // Using getItemViewType picks the same layout the adapter would choose for that position.
        H h = ad.onCreateViewHolder(p, ad.getItemViewType(pos));
        ad.onBindViewHolder(h, pos);
        return h;
    }

    static String text(BaseViewHolder h, int id) {
        return ((TextView) h.getView(id)).getText().toString();
    }

    // each feed type binds its row (sections, banner, TT/KS native ads, express ad); 0 and unknown bind nothing.
    @Test
    public void feedRows() throws Exception {
        AdConstance.TT_APP_ID = "tt_app";
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // The express ads arrive later on the main looper, so the test waits until the list is
        // filled.
        AdTTManager.getInstance().loadStream("s", 1, new AdStreamListener() {
            public void onError(int c, String m) {}
            public void inSuccessExpressAd(List<TTNativeExpressAd> l) { ads.addAll(l); }
        });
        idleUntil(() -> !ads.isEmpty());
        List<CartoonIndex> d = new ArrayList<>();
        // Positions 0 to 8 get types 1, 2, 3, 4, 5, 5, 6, 0 and 9. Each item's books and banners
        // share one single-book list.
        for (String t : "1 2 3 4 5 5 6 0 9".split(" ")) {
            CartoonIndex x = new CartoonIndex();
            x.type = t;
            x.title = "s" + t;
            x.books = x.banners = Arrays.asList(book(t));
            d.add(x);
        }
        // Both type 5 rows share a layout: position 4 carries the TT ad and position 5 the KS ad.
        d.get(4).ttNativeExpressAd = ads.get(0);
        KsFeedAd ks = new KsFeedAd();
        d.get(5).ksFeedAd = ks;
        CartoonAdapter ad = new CartoonAdapter(d);
        // Types 1 to 3 map to these section classes in order, and each section's adapter holds the
        // item's own list.
        Class<?>[] cls = {CartoonsVertical3.class, CartoonsVerticalCategory.class, CartoonsVertical2.class};
        for (int i = 0; i < 3; i++) {
            CartoonsSection s = bind(ad, i).getView(R.id.item_books_ver);
            assertEquals(cls[i], s.getClass());
            assertEquals("s" + (i + 1), s.mTitle.getText().toString());
            assertSame(d.get(i).books, s.mAdapter.getData());
        }
        CartoonBanner b = bind(ad, 3).getView(R.id.item_banners);
        assertSame(d.get(3).banners, b.mAdapter.getData());
        BaseViewHolder h = bind(ad, 4);
        ViewGroup g = h.getView(R.id.item_ad_group);
        assertSame(ads.get(0).getExpressAdView(), g.getChildAt(0));
        // Rebinding the same holder for the KS row leaves one child, so the TT view is replaced
        // rather than added to.
        ad.onBindViewHolder(h, 5);
        assertEquals(1, g.getChildCount());
        assertSame(ks.getFeedView(a), g.getChildAt(0));
        // The type 6 row loads its ad asynchronously and records the stream position code it used.
        ExpressAdView e = bind(ad, 6).getView(R.id.express_ad);
        idleUntil(() -> e.getChildCount() == 1);
        assertEquals("stream_code_1", e.mAdPost);
        // Type 0 binds without error, and an unknown type 9 leaves its row empty.
        bind(ad, 7);
        assertEquals(0, ((ViewGroup) bind(ad, 8).itemView).getChildCount());
    }

    // the banner wraps endlessly, opens the wrapped book and reports raw positions.
    @Test
    public void banner() {
        CartoonBanner b = new CartoonBanner(a, null);
        List<CartoonItem> l = Arrays.asList(book("1"), book("2"));
        b.setNewData(l);
        CartoonGalleryAdapter g = b.mAdapter;
        // The count is Integer.MAX_VALUE so the gallery can scroll without end. Position 7 with 2
        // books maps to 7 % 2 = 1, the second book.
        assertEquals(Integer.MAX_VALUE, g.getItemCount());
        RecyclerView.ViewHolder h = bind(g, 7);
        assertSame(l.get(1), h.itemView.getTag());
        // With no listener set, a click opens the details of the wrapped book, id "2".
        h.itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CartoonDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("id"));
        int[] r = {0};
        // Once a listener is set it receives the raw position 7, not the wrapped index 1.
        g.setItemViewClickListener((v, pos, t) -> r[0] = pos);
        h.itemView.performClick();
        assertEquals(7, r[0]);
    }

    // follow row (title, status icon, cover) and chat row (decoded nickname, HTML, time, avatar).
    @Test
    public void followAndChats() throws Exception {
        BaseViewHolder f = bind(new CartoonFollowAdapter(Arrays.asList(book("1"))), 0);
        assertEquals("t1", text(f, R.id.item_book_title));
        ImageView s = f.getView(R.id.item_book_status), c = f.getView(R.id.item_book_cover);
        assertEquals(R.drawable.ic_cpngq_status_bnn_noimal, shadowOf(s.getDrawable()).getCreatedFromResId());
        Chat m = new Chat();
        // The nickname is percent-encoded UTF-8 and the row shows it decoded; the content is
        // rendered as HTML, so the tags are dropped.
        m.name = "%E5%B0%8F%E6%98%8E";
        m.content = "<b>hi</b>";
        m.time = "10:00";
        m.avatar = img;
        BaseViewHolder h = bind(new CartoonChatsAdapter(Arrays.asList(m)), 0);
        ImageView v = h.getView(R.id.item_chat_avatar);
        // Both images load from the stub server on other threads; the cover counts as loaded once
        // it is a BitmapDrawable.
        idleUntil(() -> c.getDrawable() instanceof BitmapDrawable && v.getDrawable() != null);
        assertEquals("小明", text(h, R.id.item_chat_nickname));
        assertEquals("hi", text(h, R.id.item_chat_content));
        assertEquals("10:00", text(h, R.id.item_chat_time));
    }
}
