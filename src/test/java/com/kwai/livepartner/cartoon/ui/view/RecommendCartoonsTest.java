package com.kwai.livepartner.cartoon.ui.view;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.TestSupport;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity;
import com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity;
import com.kwai.livepartner.main.ui.activity.MainActivity;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;

import static com.kwai.livepartner.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendCartoonsTest {
    RecommendCartoons rc;
    RecyclerView rv;
    TextView st;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    void open() {
        rc = buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_recommend);
        rv = rc.findViewById(R.id.view_like_recycler);
        st = rc.mStatusDataView.mTextView;
    }

    ImageView img(int id) {
        return rv.getChildAt(0).findViewById(id);
    }

    String text(int id) {
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }

    Intent started(Class<?> c) {
        Intent i;
        while (!(i = shadowOf(getApplication()).getNextStartedActivity()).getComponent().getClassName().equals(c.getName())) ;
        return i;
    }

    int span(int p) {
        return ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(p);
    }

    // Books from the server bound in a grid of three and opened; a jump_url is routed, VIP icon, others span the row.
    @Test
    public void grid() throws Exception {
        open();
        idleUntil(() -> rc.hasData() && !rv.isLayoutRequested() && img(R.id.item_book_cover).getDrawable().getIntrinsicHeight() == 160);
        assertEquals("星河旅人", text(R.id.item_book_title));
        assertEquals("冒险 科幻", text(R.id.item_book_category));
        assertEquals(R.drawable.ic_cpngq_status_bnn_noimal, shadowOf(img(R.id.item_book_status).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, rc.mStatusDataView.getVisibility());
        assertEquals(1, span(0));
        rv.getChildAt(0).performClick();
        CartoonItem b = rc.mLikeAdapter.getData().get(0), ad = new CartoonItem();
        Intent i = started(CartoonDetailsActivity.class);
        assertEquals("1", i.getStringExtra("id"));
        assertEquals(b.getCover(), i.getStringExtra("cover"));
        b.jump_url = "huayan://open?type=46&id=3";
        ad.type = "2";
        SubscriberManager.getInstance().mUserInfo.is_book_vip = "1";
        rc.showCartoons(Arrays.asList(b, ad));
        assertEquals(3, span(1));
        idleUntil(() -> !rv.isLayoutRequested());
        assertEquals(R.drawable.ic_qots_status_tvgi_vip, shadowOf(img(R.id.item_book_status).getDrawable()).getCreatedFromResId());
        rv.getChildAt(0).performClick();
        assertEquals("3", started(CartoonImageActivity.class).getStringExtra("id"));
    }

    // Server down: error view, a tap retries; a scene with no books: empty view (-2), a tap retries.
    @Test
    public void emptyAndDown() throws Exception {
        String host = HttpUtils.API_HOST;
        ServerSocket s = new ServerSocket(0);
        HttpUtils.API_HOST = host.replaceAll("\\d+$", "") + s.getLocalPort();
        s.close();
        open();
        idleUntil(() -> st.getText().toString().startsWith("网络连接失败"));
        HttpUtils.API_HOST = host;
        rc.mStatusDataView.performClick();
        assertEquals("正在获取推荐...", st.getText().toString());
        idleUntil(() -> rc.hasData());
        assertEquals(View.GONE, rc.mStatusDataView.getVisibility());
        rc.reLoad("9");
        idleUntil(() -> !rc.hasData());
        assertEquals("暂无推荐内容", st.getText().toString());
        assertEquals(View.VISIBLE, rc.mStatusDataView.getVisibility());
        assertEquals(3, span(0));
        rc.mStatusDataView.performClick();
        assertEquals("正在获取推荐...", st.getText().toString());
    }
}
