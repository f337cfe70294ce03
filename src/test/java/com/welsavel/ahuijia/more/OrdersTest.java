/*
 * Tests the order screens reached from More for the seeded pad: paging in the all, unpaid and paid
 * tabs, pull to refresh, a failed page load, the detail screen and both pay ways. The helpers
 * reach each tab's RecyclerView through the ViewPager's FragmentPagerAdapter and poll the size of
 * the AllordersAdapter list, since rows arrive from asynchronous requests. Pull to refresh is
 * started by reading SwipeRefreshLayout's private mListener by reflection and calling onRefresh,
 * instead of a drag gesture.
 */
package com.welsavel.ahuijia.more;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.more.adapter.AllordersAdapter;
import com.welsavel.ahuijia.more.ui.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Seeded pad 1: orders 501..509, odd ids unpaid. */
public class OrdersTest extends MoreAppTest {

    private MoreOrderActivity openOrders() throws Exception {
        seededAccount();
        MainActivity m = openMore();
        click(m, R.id.id_order_lin);
        return follow(m, MoreOrderActivity.class);
    }

    /** Tab i's list once it has n rows. */
    private static RecyclerView tab(MoreOrderActivity a, int i, final int n) throws Exception {
        // getView() is null for a fragment whose view has not been created, so this relies on
        // getItem giving the instance the pager is showing.
        final RecyclerView list = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.id_viewpager)).getAdapter()).getItem(i).getView().findViewById(R.id.id_listview);
        // Polls the adapter's data list rather than its item count, because the count may include
        // a footer row: 4 orders give a count of 5.
        waitFor(() -> list.getAdapter() != null && ((AllordersAdapter) list.getAdapter()).getmList().size() == n);
        return list;
    }

    private static void scrollToEnd(RecyclerView list) {
        // 10000 pixels is far past any page, so the list lands on its last row; a second of
        // main-looper time then runs what the scroll posted.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void pull(RecyclerView list) throws Exception {
        // Depends on the private field name in the support SwipeRefreshLayout; list.getParent()
        // must be that layout.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.getParent())).onRefresh();
    }

    private static MoreOrderDetailActivity detail(MoreOrderActivity a, RecyclerView list, int row) throws Exception {
        list.getChildAt(row).performClick();
        final MoreOrderDetailActivity d = follow(a, MoreOrderDetailActivity.class);
        // The order id stays empty until the detail reply has come.
        waitFor(() -> text(d, R.id.tv_order_id).length() > 0);
        return d;
    }

    private static void pay(View payButton, int way) {
        payButton.performClick();
        // The pay button opens a PopupWindow of pay ways; way is the id of the entry to tap, such
        // as R.id.id_alipay_tv.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(way).performClick();
    }

    private static void indicator(Activity a, int shown) {
        // Exactly one of the three tab underlines is VISIBLE; the other two must be INVISIBLE, not
        // GONE.
        for (int id : new int[]{R.id.id_allpay_view, R.id.id_unpay_view, R.id.id_payed_view}) {
            assertEquals(id == shown ? View.VISIBLE : View.INVISIBLE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void ordersInThreeTabsWithPaging() throws Exception {
        MoreOrderActivity a = openOrders();
        ViewPager pager = a.findViewById(R.id.id_viewpager);
        RecyclerView all = tab(a, 0, 4);
        assertEquals(5, all.getAdapter().getItemCount());   // the footer
        scrollToEnd(all);
        // Four orders a page: page 2 brings 8 orders plus the footer, which makes 9 items.
        assertEquals(9, tab(a, 0, 8).getAdapter().getItemCount());
        scrollToEnd(all);
        // Page 3 holds only the ninth of the orders 501..509, so the footer is dropped and the
        // count stays at 9.
        assertEquals(9, tab(a, 0, 9).getAdapter().getItemCount());   // no footer

        pager.setCurrentItem(2, false);   // a swipe
        indicator(a, R.id.id_payed_view);
        // The even ids 502..508 are the four paid orders, exactly one page.
        RecyclerView paid = tab(a, 2, 4);
        assertEquals("上门理发", text(paid.getChildAt(0), R.id.id_name_tv));
        // Paid rows hide their pay button entirely.
        assertEquals(View.GONE, paid.getChildAt(0).findViewById(R.id.id_pay_tv).getVisibility());
        click(a, R.id.id_unpay_lin);
        indicator(a, R.id.id_unpay_view);
        // The odd ids 501..509 are five unpaid orders, so the first page shows four.
        RecyclerView unpaid = tab(a, 1, 4);
        assertEquals("营养午餐", text(unpaid.getChildAt(1), R.id.id_name_tv));
        click(a, R.id.id_all_lin);
        indicator(a, R.id.id_allpay_view);
        // Coming back to the first tab still gives all 9 rows, so the tab keeps its loaded pages
        // while another tab is shown.
        all = tab(a, 0, 9);   // kept while away
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(all.getParent())).onRefresh();
        // The refresh drops pages 2 and 3 and reloads page one, which leaves 4 rows.
        tab(a, 0, 4);
    }

    @Test
    public void scrollsLoadOnePageRefreshDropsAPendingLoadRebuiltListStartsAtPageOne() throws Exception {
        MoreOrderActivity a = openOrders();
        RecyclerView all = tab(a, 0, 4);
        // Each round reaches the end and then moves back, so the end-of-list check fires several
        // times before the first load returns.
        for (int i = 0; i < 3; i++) {
            all.scrollBy(0, 10000);
            all.scrollBy(0, -10);
        }
        scrollToEnd(all);
        settle();
        // 4 + 4: only one extra page is loaded despite the repeated scrolls to the end.
        assertEquals(8, ((AllordersAdapter) all.getAdapter()).getmList().size());

        Fragment f = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.id_viewpager)).getAdapter()).getItem(0);
        // Detaching and attaching the fragment rebuilds its view, so the list is looked up again
        // and has to start at page one.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        all = tab(a, 0, 4);
        // Reaching the end starts a page 2 load, and the pull then refreshes before it returns;
        // the result must be page one only, 4 rows, with the late page dropped.
        all.scrollBy(0, 10000);
        pull(all);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
        assertEquals(4, ((AllordersAdapter) all.getAdapter()).getmList().size());
    }

    @Test
    public void failedLoadMoreKeepsRowsAndPage() throws Exception {
        MoreOrderActivity a = openOrders();
        RecyclerView all = tab(a, 0, 4);
        System.setProperty("app.server", "http://127.0.0.1:1");   // no network
        scrollToEnd(all);
        settle();
        // Restores the test server's origin before the retry below so that it can succeed.
        System.setProperty("app.server", server.origin());
        // Still 4 rows plus the footer: the failed load changed neither.
        assertEquals(5, all.getAdapter().getItemCount());
        // Moving up a little and back to the end fires the load again.
        all.scrollBy(0, -10);
        scrollToEnd(all);
        // Index 4 is the first row of page 2, so the failure did not move the page number on.
        assertEquals("家政保洁", ((AllordersAdapter) tab(a, 0, 8).getAdapter()).getmList().get(4).getProjectName());   // 505: page 2
    }

    @Test
    public void orderDetail() throws Exception {
        MoreOrderActivity a = openOrders();
        click(a, R.id.id_unpay_lin);
        // Opens row 1 of the unpaid tab.
        MoreOrderDetailActivity d = detail(a, tab(a, 1, 4), 1);
        assertEquals("待支付", text(d, R.id.tv_payTyp));
        assertEquals("订单编号：AHJ202406070003", text(d, R.id.tv_order_id));
        assertEquals("收货人姓名：王秀兰", text(d, R.id.tv_name));
        assertEquals("收获地址：北京市朝阳区和平里街道12号", text(d, R.id.tv_address));
        assertEquals("￥22.00", text(d, R.id.tv_shop_price));
        assertEquals("￥8.00", text(d, R.id.tv_transport_price));
        assertEquals("￥118.00", text(d, R.id.tv_all_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_pay_tv).getVisibility());

        click(a, R.id.id_payed_lin);
        d = detail(a, tab(a, 2, 4), 0);
        assertEquals("已完成", text(d, R.id.tv_payTyp));
        assertEquals(View.GONE, d.findViewById(R.id.id_pay_tv).getVisibility());

        // Built with no order in its intent, the detail screen reports a failed query and closes.
        d = Robolectric.buildActivity(MoreOrderDetailActivity.class).setup().get();
        waitForToast("查询失败");
        assertTrue(d.isFinishing());
    }

    @Test
    public void payWithAlipayStaysUnpaid() throws Exception {
        MoreOrderActivity a = openOrders();
        RecyclerView all = tab(a, 0, 4);
        // From the list the stub PayTask answers not paid, and its memo is the expected toast.
        pay(all.getChildAt(0).findViewById(R.id.id_pay_tv), R.id.id_alipay_tv);
        waitForToast("此设备不能使用支付宝支付");
        MoreOrderDetailActivity d = detail(a, all, 0);
        // The flag is static, so the finally sets it back and later tests get not paid again.
        PayTask.answerPaidForTest(true);
        try {
            pay(d.findViewById(R.id.id_pay_tv), R.id.id_alipay_tv);
            waitForToast("支付成功");
        } finally {
            PayTask.answerPaidForTest(false);
        }
    }

    @Test
    public void payWithWeChatNeedsWeChat() throws Exception {
        MoreOrderActivity a = openOrders();
        MoreOrderDetailActivity d = detail(a, tab(a, 0, 4), 0);
        pay(d.findViewById(R.id.id_pay_tv), R.id.id_weixin_tv);
        // There is no WeChat app under Robolectric, so a prompt to check WeChat is expected
        // instead of a payment.
        waitForToast("请检查微信");
    }
}
