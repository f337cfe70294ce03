/*
 * Drives MainActivity's Home tab for the seeded account against the in-process server: the ad
 * carousel and its dots, the pad picker and the report that follows it, the latest report card and
 * its detail screen, news paging and articles, the report list, video calls, empty and late
 * replies, and an account without pads. Most tests start with openHome, which stores the account
 * before launch and waits until the first report has been shown. Every check waits on visible
 * text, an adapter or a started intent, since replies reach the screen from okhttp's threads.
 */
package com.welsavel.ahuijia.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rd.PageIndicatorView;
import com.welsavel.ahuijia.AppTest;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.present.HomePresnetImpl;
import com.welsavel.ahuijia.home.ui.HomeFragment;
import com.welsavel.ahuijia.home.ui.HomeHealthyActivity;
import com.welsavel.ahuijia.home.ui.HomeNewsActivity;
import com.welsavel.ahuijia.home.ui.HomeReportActivity;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.ui.VideoCallActivity;
import com.welsavel.library.widget.windrosediagram.WindRoseDiagramAdapter;
import com.welsavel.library.widget.windrosediagram.WindRoseDiagramView;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Seconds are turned into milliseconds and formatted with the JVM's default zone and locale,
     * so expected times are built at run time rather than written as fixed strings.
     */
    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd E HH:mm").format(new Date(seconds * 1000));
    }

    /** The seeded account 13800000001 (pads 1 奶奶 and 2 爷爷, with reports), stored as after a login, on its Home tab. */
    private MainActivity openHome() throws Exception {
        // Only token and hxName are stored, with no hxPwd, unlike signIn.
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", server.token("13800000001")).putString("hxName", "13800000001").commit();
        final MainActivity main = follow(launch(), MainActivity.class);
        // That text shows once the first pad's report reply has been handled, so later asserts see
        // a loaded tab.
        waitFor(() -> text(main, R.id.id_report_tv).contains("本周作息规律"));
        return main;
    }

    @Test
    public void adCarouselGoesRoundWithItsDots() throws Exception {
        MainActivity main = openHome();
        final ViewPager pager = main.findViewById(R.id.id_advview);
        PageIndicatorView dots = main.findViewById(R.id.pageIndicatorView);
        // The adapter is set only after the ads reply arrives.
        waitFor(() -> pager.getAdapter() != null);
        // More pages than ads means the pager's pages wrap round over the ads.
        assertTrue(pager.getAdapter().getCount() > 3);
        // Advancing the main looper's clock 5 s lets the carousel's timed step run, moving it from
        // page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelection());
        pager.setCurrentItem(5);
        assertEquals(2, dots.getSelection());   // 3 seeded ads: page 5 is ad 2
    }

    @Test
    public void pickingAPersonSwitchesThePadAndItsReport() throws Exception {
        final MainActivity main = openHome();
        assertEquals("奶奶", text(main, R.id.id_select_person_tv));
        assertEquals("1", AHJApplication.SP.getString("padId", ""));
        click(main, R.id.id_select_person_lin);
        // The picker opens as a PopupWindow, which the shadow application records.
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.id_listview);
        assertEquals(2, list.getCount());
        // Position 1 is the second pad in the list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Waiting on the exact summary of the second pad's report proves the new report has
        // replaced the old.
        waitFor(() -> text(main, R.id.id_report_tv).equals("总结：整体良好，注意补水。"));
        assertFalse(pop.isShowing());
        // The chosen pad is also persisted under padId in AHJApplication.SP.
        assertEquals("2", AHJApplication.SP.getString("padId", ""));
        assertEquals("爷爷", text(main, R.id.id_select_person_tv));
        assertEquals("人物：爷爷", text(main, R.id.id_report_name));
        assertEquals("良好", text(main, R.id.id_report_state));
        assertEquals(time(1717804800), text(main, R.id.id_report_time));
    }

    @Test
    public void latestReportCardOpensTheReportDetail() throws Exception {
        MainActivity main = openHome();
        assertEquals("人物：奶奶", text(main, R.id.id_report_name));
        assertEquals("健康", text(main, R.id.id_report_state));
        assertEquals(time(1717891200), text(main, R.id.id_report_time));
        click(main, R.id.ll_report);
        final HomeHealthyActivity detail = follow(main, HomeHealthyActivity.class);
        // The detail loads its report from the server; the item text is empty until it arrives.
        waitFor(() -> text(detail, R.id.item).length() > 0);
        assertEquals("奶奶", text(detail, R.id.person));
        assertEquals(time(1717891200), text(detail, R.id.time));
        assertEquals("本周共完成每日问答6次，视频通话4次。", text(detail, R.id.item));
        assertTrue(text(detail, R.id.liveContent).startsWith("每天按时起床和午休，三餐规律。"));
        assertEquals("每日问答答对率较高，反应较快。", text(detail, R.id.answerContent));
        assertEquals("血压平稳，步数每天在四千步以上。", text(detail, R.id.healthContent));
        assertEquals("每天看戏曲节目约一小时。", text(detail, R.id.recreationContent));
        assertEquals("与家人视频通话四次，每次约十分钟。", text(detail, R.id.talkContent));
        WindRoseDiagramAdapter chart = chart(detail);
        StringBuilder scores = new StringBuilder();
        // Each segment becomes its name followed by its percent × 100 rounded, e.g. 0.85 → 85,
        // separated by spaces.
        for (int i = 0; i < chart.getCount(); i++) scores.append(chart.getName(i)).append(Math.round(chart.getPercent(i) * 100)).append(' ');
        assertEquals("生活85 健康90 交流75 娱乐60 解惑70 ", scores.toString());
        // The 100 ms lets work posted after layout run, which decides whether each text gets a
        // shrink arrow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the long 生活 text shows five lines and an arrow that opens it in full; the short ones have none
        assertEquals(View.VISIBLE, detail.findViewById(R.id.live_shrink).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.answer_shrink).getVisibility());
        TextView live = detail.findViewById(R.id.liveContent);
        // Height while shut; each toggle is given 600 ms so its animation can finish before the
        // height is read.
        int shut = live.getHeight();
        click(detail, R.id.live_shrink);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(live.getHeight() > shut);
        click(detail, R.id.live_shrink);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A second click closes the text back to exactly its shut height.
        assertEquals(shut, live.getHeight());
        // The error overlay stays hidden once a report has loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.fl_error_item).getVisibility());
    }

    private static WindRoseDiagramAdapter chart(Activity a) throws Exception {
        // The adapter is read from WindRoseDiagramView's private field "adapter" by reflection, so
        // renaming that field breaks this helper.
        Field f = WindRoseDiagramView.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return (WindRoseDiagramAdapter) f.get(a.findViewById(R.id.id_rosediagramview));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")   // a phone's screen: the news list is on it when the window first takes focus
    public void newsLoadsMoreAndOpensArticles() throws Exception {
        MainActivity main = openHome();
        final RecyclerView home = main.findViewById(R.id.rv_news);
        waitFor(() -> home.getAdapter() != null);
        assertEquals(11, home.getAdapter().getItemCount());   // 10 rows and the load-more footer
        // Three seconds pass so any scroll or load the tab schedules after taking focus has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, main.findViewById(R.id.sv).getScrollY());   // the tab stays at its top, ads first
        // The second page brings the total to 12 articles, and the footer is dropped once nothing
        // is left to load.
        waitFor(() -> home.getAdapter().getItemCount() == 12);   // all 12 articles, no footer
        home.getChildAt(0).performClick();
        follow(main, HomeNewsActivity.class);
        // The article opens in a dialog once its content has arrived from the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("夏季气温高"));

        // The news screen is opened a second time through the "more" link; scrolling its list to
        // position 10, the footer, loads the remaining rows.
        click(main, R.id.id_bew_more_tv);
        HomeNewsActivity news = follow(main, HomeNewsActivity.class);
        final RecyclerView all = news.findViewById(R.id.id_recyclerview);
        waitFor(() -> all.getAdapter() != null);
        assertEquals(11, all.getAdapter().getItemCount());
        all.scrollToPosition(10);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
    }

    @Test
    public void reportListRowOpensItsDetail() throws Exception {
        MainActivity main = openHome();
        click(main, R.id.id_report_more_tv);
        HomeReportActivity reports = follow(main, HomeReportActivity.class);
        final RecyclerView list = reports.findViewById(R.id.id_recyclerview);
        // Three reports are seeded for this pad; row 1 is the second one.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("总结：睡眠稍晚，其余良好。", ((TextView) list.getChildAt(1).findViewById(R.id.id_report_tv)).getText().toString());
        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        final HomeHealthyActivity detail = follow(reports, HomeHealthyActivity.class);
        assertEquals("奶奶", text(detail, R.id.person));
        waitFor(() -> text(detail, R.id.item).equals("本周共完成每日问答5次，视频通话2次。"));
    }

    @Test
    public void videoCallsThePad() throws Exception {
        MainActivity main = openHome();
        click(main, R.id.id_see_lin);
        // The call screen is started only after work finished off the main thread, so its intent
        // is polled with peek, which leaves it for follow to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        VideoCallActivity call = follow(main, VideoCallActivity.class);
        assertEquals("正在呼叫 13900001001", text(call, R.id.id_call_state_tv));
    }

    @Test
    public void successRepliesWithoutRows() throws Exception {
        MainActivity main = openHome();
        // Found through the tag "home" under which MainActivity adds the fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        AHJApplication.EDIT.remove("padId").commit();   // no pad chosen yet
        // Empty lists go straight into the fragment, as a successful reply without rows would
        // deliver them, without a server round trip.
        home.setDeviceData(new ArrayList<>());
        home.getReport(new ArrayList<>());
        assertEquals("总结：暂无报告", text(main, R.id.id_report_tv));
    }

    @Test
    public void aReplyAfterLeavingHomeReachesNoScreen() throws Exception {
        // The presenter gets a fragment that is never attached to an activity.
        HomePresnetImpl home = new HomePresnetImpl(new HomeFragment());
        home.getUserDevice(server.token("13800000001"));
        home.destroy();   // the user left before the reply
        // The reply lands after destroy; the test passes if handling it throws nothing.
        settle();
    }

    @Test
    public void withoutPadsOrReports() throws Exception {
        // Zero pads, so the Home tab has nothing to show or call.
        signIn(newPhone(), 0);
        MainActivity main = follow(launch(), MainActivity.class);
        waitForToast("与设备没有绑定或者已经解除绑定");
        click(main, R.id.id_see_lin);
        waitForToast("请先绑定设备");

        signIn("13800000002", 1);   // 李娜: seeded pad 1 with reports, then a new one without
        final MainActivity other = follow(launch(), MainActivity.class);
        waitFor(() -> text(other, R.id.id_report_tv).contains("本周作息规律"));
        click(other, R.id.id_select_person_lin);
        ListView list = shadowOf(other.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_listview);
        // The last row is the pad without reports; the view argument may be null because only the
        // position is used.
        list.performItemClick(null, list.getCount() - 1, 1);
        waitFor(() -> text(other, R.id.id_report_tv).equals("总结：暂无报告"));
        click(other, R.id.ll_report);   // opens no report of pad 1
        final HomeHealthyActivity detail = follow(other, HomeHealthyActivity.class);
        // With no report to load, the detail screen shows its error overlay and hides the summary
        // block.
        waitFor(() -> detail.findViewById(R.id.fl_error_item).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_zongjie).getVisibility());
    }
}
