package com.welsavel.ahuijia.home;

import android.app.*;
import android.content.*;
import android.database.*;
import android.media.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.welsavel.ahuijia.*;
import com.welsavel.ahuijia.home.model.HomeThingModel;
import com.welsavel.ahuijia.home.ui.*;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.service.model.*;
import com.welsavel.ahuijia.utils.AppBus;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.net.*;
import java.text.SimpleDateFormat;
import java.time.*;
import java.util.*;
import java.util.concurrent.Callable;

import static com.welsavel.ahuijia.Base.AHJApplication.SP;
import static java.util.Calendar.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToDoTest extends AppTest {
    /**
     * Every MediaPlayer created after play has been called, in order, filled by the create
     * listener.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The account's token, used by post; openCalendar signs in a fresh account if a test has not
     * already.
     */
    private String token;
    private MainActivity main;

    @Test
    public void calendarMarksAndDays() throws Exception {
        Calendar today = Calendar.getInstance(), o = (Calendar) today.clone();
        // other is 1 or 2 and never today: today the 1st → 2, any other day → 1.
        int t = today.get(DAY_OF_MONTH), other = t == 1 ? 2 : 1;
        o.set(DAY_OF_MONTH, other);
        token = signIn(newPhone(), 1);
        // setTime is sent in epoch seconds.
        post("backlog", "content=today&setTime=" + today.getTimeInMillis() / 1000);
        post("backlog", "content=other&setTime=" + o.getTimeInMillis() / 1000);
        Activity cal = openCalendar();
        waitFor(rows(cal, "today"));
        // Marked day numbers in cell order: today the 15th → "1 15"; today the 1st → "1 2".
        waitFor(() -> marked(cal).equals(t == 1 ? "1 2" : "1 " + t));
        for (TextView c : cells(cal)) if (text(c).equals(other + "")) c.performClick();
        waitFor(rows(cal, "other"));
        View k = cal.findViewById(R.id.id_calendarview);   // swipe to next month
        // A 500-pixel drag leftwards swipes to the next month.
        k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0));
        k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        o.add(MONTH, 1);
        // The title shows the month unpadded after a swipe.
        assertEquals(new SimpleDateFormat("yyyy年M月").format(o.getTime()), text(cal.findViewById(R.id.id_toptitle_tv)));
        waitFor(() -> marked(cal).isEmpty());
        click(cal, R.id.id_top_lin);   // picker: back
        // The month picker is 1-based while Calendar.MONTH is 0-based, hence + 1.
        pick(R.id.pickerview_month, today.get(MONTH) + 1, R.id.pickerview_year, today.get(YEAR));
        // After the picker the title's month is padded to two digits.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(today.getTime()), text(cal.findViewById(R.id.id_toptitle_tv)));
        // After picking a month the list shows the 1st, which holds whichever item was set on day
        // 1.
        waitFor(rows(cal, other == 1 ? "other" : "today"));   // the 1st
        waitFor(() -> marked(cal).split(" ").length == 2);
    }

    @Test
    public void pushedDateOfAnotherMonthGetsItsMarks() throws Exception {
        Calendar next = Calendar.getInstance();
        // d is 1 or 2 and never today, so this month's marks and next month's differ.
        int t = next.get(DAY_OF_MONTH), d = t == 1 ? 2 : 1;
        next.add(MONTH, 1);
        next.set(DAY_OF_MONTH, d);
        token = signIn(newPhone(), 1);
        post("backlog", "content=today&setTime=" + System.currentTimeMillis() / 1000);
        post("backlog", "content=later&setTime=" + next.getTimeInMillis() / 1000);
        Activity cal = openCalendar();
        waitFor(() -> marked(cal).equals(t + ""));
        // A Date posted on AppBus moves the calendar to that date, so its list and marks follow.
        AppBus.getInstance().post(next.getTime());
        waitFor(rows(cal, "later"));
        waitFor(() -> marked(cal).equals(d + ""));
    }

    @Test
    public void addSavesAndSetsAlarm() throws Exception {
        token = signIn(newPhone(), 2);
        // Start of today, so this item comes before the one added through the editor.
        post("backlog", "content=early&setTime=" + LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        Activity cal = openCalendar();
        click(cal, R.id.add);
        Activity ed = editor(cal);
        assertEquals("系统默认", text(ed.findViewById(R.id.id_voice_tv)));
        String pad = pickTarget(ed, 2);   // the second pad; then untouched; then this phone
        // pickTarget returns "label/padId": choosing nothing keeps the earlier choice, and row 0
        // gives the label 无 and padId "0".
        assertTrue(pad.startsWith("奶奶/") && (pad + " 无/0").equals(pickTarget(ed, -1) + " " + pickTarget(ed, 0)));
        confirm(ed, "买菜", "添加成功");
        waitFor(rows(cal, "early", "买菜"));   // the day's list
        // Only the added item has a local record; the seeded one was posted to the server
        // directly.
        AddToDoModel saved = ToDoDao.findAll().get(0);
        Intent ring = alarm();
        assertEquals("买菜 买菜 " + saved.getTodoId(), saved.getMessage() + " " + ring.getStringExtra("msg") + " " + ring.getIntExtra("id", 0));
    }

    @Test
    public void viewAndEdit() throws Exception {
        Activity cal = openCalendar();
        add(cal, "买菜");
        Activity view = tapRow(cal);
        View et = view.findViewById(R.id.id_title_et);
        waitFor(() -> text(et).equals("买菜"));
        click(view, R.id.id_right_tv);
        // Tapping a row opens the editor in view mode: the right button closes it and the field
        // stays disabled.
        assertTrue(!et.isEnabled() && view.isFinishing());
        Activity ed = edit(cal, "买菜");
        click(ed, R.id.id_time_lin);
        // One hour ahead, wrapped at midnight: 23 → 0.
        int h = (Calendar.getInstance().get(HOUR_OF_DAY) + 1) % 24;
        pick(R.id.pickerview_hour, h, R.id.pickerview_min, 30);
        repeat(ed, 2);   // 每周, sent with the edit
        confirm(ed, "买菜做饭", "修改成功");
        waitFor(rows(cal, "买菜做饭"));
        AddToDoModel saved = ToDoDao.findAll().get(0);
        // The repeat choice reaches the server as "2".
        assertTrue(post("backlogFind", "backlogId=" + saved.getTodoId()).contains("\"repeat\":\"2\""));
        assertEquals("买菜做饭 " + h + ":30", saved.getMessage() + " " + saved.getHour() + ":" + saved.getMinute());
        assertEquals("买菜做饭", alarm().getStringExtra("msg"));
        // The alarm is rescheduled to the edited time; H has no leading zero, like h.
        assertEquals(h + ":30", new SimpleDateFormat("H:mm").format(new Date(alarms().get(0).triggerAtTime)));
    }

    @Test
    public void editWithoutItsLocalRecord() throws Exception {   // e.g. after a reinstall
        Activity cal = openCalendar();
        add(cal, "买菜");
        // With the local record gone, the edit still succeeds and creates it anew.
        ToDoDao.delete(ToDoDao.findAll().get(0).getTodoId() + "");
        confirm(edit(cal, "买菜"), "买菜做饭", "修改成功");
        assertEquals("买菜做饭", ToDoDao.findAll().get(0).getMessage());
    }

    @Test
    public void swipeDelete() throws Exception {
        Activity cal = openCalendar();
        add(cal, "买菜");
        // Asserts exactly one alarm before deleting.
        alarm();
        menu(cal, "删除");
        waitFor(rows(cal));
        assertTrue(ToDoDao.findAll().isEmpty() && alarms().isEmpty());
    }

    @Test
    public void alarmRingsAndItsButtonDeletes() throws Exception {
        Activity cal = openCalendar();
        add(cal, "买菜");
        int id = alarm().getIntExtra("id", 0);
        // The calendar is destroyed first, so the ringing does not depend on it being open.
        leave(cal);
        // The shadow player needs media info for the default alarm sound before it can prepare it.
        play(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)));
        // Fires the alarm's PendingIntent as AlarmManager would.
        alarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您有待办事项需要完成 买菜", text(d.findViewById(R.id.id_dialog_title_tv)) + " " + text(d.findViewById(R.id.id_dialog_message_tv)));
        MediaPlayer p = players.get(players.size() - 1);
        assertTrue(p.isPlaying() && p.isLooping());
        d.findViewById(R.id.id_dialog_btn).performClick();
        // The dialog's button closes it and releases the player.
        assertTrue(!d.isShowing() && shadowOf(p).getState() == ShadowMediaPlayer.State.END);
        // The deleted id waits in SP until the to-do screen is opened again, which removes the
        // local record and resets the key to -1.
        assertEquals(id, SP.getInt("deleteToDoId", -1));
        click(main, R.id.id_thing_lin);
        follow(main, HomeThingActivity.class);
        waitFor(() -> ToDoDao.findAll().isEmpty());
        assertEquals(-1, SP.getInt("deleteToDoId", -1));
    }

    @Test
    public void ringChoice() throws Exception {
        // Registers Sounds under the authority "media", so queries for the phone's sounds reach
        // it.
        Robolectric.setupContentProvider(Sounds.class, "media");
        play(DataSource.toDataSource("/r/Bell.ogg"));
        Activity cal = openCalendar();
        click(main, R.id.id_tab_more);
        click(main, R.id.id_voice_lin);
        follow(main, HomeThingVoiceActivity.class);
        click(cal, R.id.add);
        Activity ed = editor(cal);
        click(ed, R.id.id_voice_lin);
        HomeThingVoiceActivity voice = follow(ed, HomeThingVoiceActivity.class);
        ListView rings = (ListView) voice.findViewById(R.id.ring_lv);
        waitFor(() -> rings.getAdapter() != null && rings.getAdapter().getCount() == 2);
        // The list is laid out first so the row's view exists.
        rings.performItemClick(laidOut(rings).getChildAt(1), 1, 1);
        assertTrue(players.get(players.size() - 1).isPlaying());
        // A tapped ring is played at once and stored as ringName and ringUrl.
        assertEquals("Bell /r/Bell.ogg", SP.getString("ringName", "") + " " + SP.getString("ringUrl", ""));
        click(voice, R.id.id_right_tv);
        assertTrue(ShadowToast.showedToast("提示音保存成功"));
        answer(voice, ed);
        assertEquals("Bell", text(ed.findViewById(R.id.id_voice_tv)));
        confirm(ed, "买菜", "添加成功");
        // The chosen ring's path travels in the alarm's "ring" extra.
        assertEquals("/r/Bell.ogg", alarm().getStringExtra("ring"));
    }

    @Test
    public void emptyContentAndServerErrors() throws Exception {
        Activity cal = openCalendar();
        add(cal, "买菜");
        Activity ed = edit(cal, "买菜");
        // Empty content is refused on the phone with a toast, and the editor stays open.
        confirm(ed, "", "内容不能为空");
        // The item is deleted on the server behind the editor's back, so the next save and the
        // next row tap both fail.
        post("backlogDelete", "backlogId=" + ToDoDao.findAll().get(0).getTodoId());   // gone meanwhile
        confirm(ed, "买菜做饭", "待办事项不存在");
        // After the server's error the dialog is dismissed and the editor stays open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !ed.isFinishing());
        // Clearing the toasts lets the next wait see only the toast from the row tap.
        ShadowToast.reset();
        tapRow(cal);
        waitForToast("待办事项不存在");
    }

    /**
     * Every query returns the same three rows, with DATA "/r/" plus the name, whatever its
     * arguments; writes change nothing.
     */
    public static class Sounds extends ContentProvider {   // the phone's internal sounds
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA});
            for (String n : new String[]{"Alarm.mp3", "Alarm.ogg", "Bell.ogg"}) c.addRow(new Object[]{n, "/r/" + n});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity openCalendar() throws Exception {
        // A test that signed in an account itself keeps it.
        if (token == null) token = signIn(newPhone(), 1);
        main = follow(launch(), MainActivity.class);
        click(main, R.id.id_thing_lin);
        return follow(main, HomeThingActivity.class);
    }

    private void add(Activity cal, String content) throws Exception {
        click(cal, R.id.add);
        confirm(editor(cal), content, "添加成功");
        waitFor(rows(cal, content));
    }

    private void confirm(Activity ed, String content, String toast) throws Exception {
        ((EditText) ed.findViewById(R.id.id_title_et)).setText(content);
        click(ed, R.id.id_right_tv);
        waitForToast(toast);
    }

    /**
     * Row 0 is tapped after layout, and the editor it starts is returned.
     */
    private Activity tapRow(Activity cal) {
        ListView list = (ListView) cal.findViewById(R.id.id_listview);
        list.performItemClick(laidOut(list).getChildAt(0), 0, 0);
        return editor(cal);
    }

    private Activity edit(Activity cal, String content) throws Exception {
        menu(cal, "编辑");
        Activity ed = editor(cal);
        // The editor loads the item's text asynchronously, so this waits until the field shows it.
        waitFor(() -> text(ed.findViewById(R.id.id_title_et)).equals(content));
        return ed;
    }

    private static void menu(Activity cal, String word) {   // the first row's swipe-menu button
        ViewGroup row = (ViewGroup) laidOut((ListView) cal.findViewById(R.id.id_listview)).getChildAt(0);
        // Child 0 is the row's content; the menu buttons after it are matched by their text.
        for (int i = 1; i < row.getChildCount(); i++) if (word.equals(text(row.getChildAt(i)))) row.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView laidOut(ListView list) {
        // An exact 800 × 800 measure and layout make the ListView create its row views; without
        // them getChildAt returns null.
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 800, 800);
        return list;
    }

    private void repeat(Activity ed, int row) {
        click(ed, R.id.id_repeat_lin);
        Activity rep = follow(ed, HomeThingRepeatActivity.class);
        ((ListView) rep.findViewById(R.id.repeot_lv)).performItemClick(null, row, row);
        click(rep, R.id.id_right_tv);
        answer(rep, ed);
    }

    private String pickTarget(Activity ed, int row) throws Exception {   // row -1: none
        click(ed, R.id.id_push_lin);
        HomeThingPushActivity push = follow(ed, HomeThingPushActivity.class);
        ListView pads = (ListView) push.findViewById(R.id.id_listview);
        waitFor(() -> pads.getAdapter().getCount() > 1);
        if (row >= 0) pads.performItemClick(null, row, row);
        click(push, R.id.id_right_tv);
        answer(push, ed);
        // Returns the label shown in the editor together with the padId from the push screen's
        // result intent.
        return text(ed.findViewById(R.id.id_push_tv)) + "/" + shadowOf(push).getResultIntent().getStringExtra("padId");
    }

    private void answer(Activity child, Activity parent) {
        // Hands the child's result to the parent under the child's own intent, which the shadow
        // matches to the request that started it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Sets two number pickers in the latest dialog, then taps its submit button.
     */
    private static void pick(int id1, int v1, int id2, int v2) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(id1)).setValue(v1);
        ((NumberPicker) d.findViewById(id2)).setValue(v2);
        d.findViewById(R.id.pickerview_submit_tv).performClick();
    }

    private void play(DataSource source) {
        // The listener is static, so each call replaces the previous one.
        ShadowMediaPlayer.setCreateListener((p, sp) -> players.add(p));
        // The media is given a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Idling first lets scheduling that was posted to the main thread run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private Intent alarm() {   // the broadcast of the one alarm set
        assertEquals(1, alarms().size());
        return shadowOf(alarms().get(0).operation).getSavedIntent();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static Callable<Boolean> rows(Activity cal, String... contents) {
        return () -> {
            ListAdapter a = ((ListView) cal.findViewById(R.id.id_listview)).getAdapter();
            String s = "";
            // Joins the contents of all rows with spaces, e.g. "early" and "买菜" → "early 买菜".
            for (int i = 0; a != null && i < a.getCount(); i++) s += ((HomeThingModel) a.getItem(i)).getContent() + " ";
            // No adapter counts as not ready; rows(cal) with no contents matches an empty list.
            return a != null && s.trim().equals(String.join(" ", contents));
        };
    }

    private static List<TextView> cells(Activity cal) {   // the calendar's day cells
        List<TextView> all = new ArrayList<>();
        // Children 7 to 48 are rows 1 to 6 with 7 cells each; e.g. i = 15 is row 2, cell 1.
        for (int i = 7; i < 49; i++) all.add((TextView) ((ViewGroup) ((ViewGroup) cal.findViewById(R.id.id_calendarview)).getChildAt(i / 7)).getChildAt(i % 7));
        return all;
    }

    private static String marked(Activity cal) {
        String s = "";
        // Activated cells are the marked days.
        for (TextView c : cells(cal)) s += c.isActivated() ? text(c) + " " : "";
        return s.trim();
    }

    private Activity editor(Activity from) {
        return follow(from, HomeThingEditActivity.class);
    }

    private String post(String path, String body) throws Exception {
        // Posts to the server directly, bypassing the app, with the token prepended to the form
        // body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/Api/AppIndex/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + token + "&" + body).getBytes("UTF-8"));
        // The \A delimiter makes next() read the whole response.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
