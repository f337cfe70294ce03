/*
 * Exercises the Messages tab of a signed-in account under Robolectric: the contact rows of the
 * chosen pad, unread counts on rows and on the home badge, opening a chat and sending text,
 * contact info with its chat record, and video calling. open stores credentials in the "Apptoken"
 * preferences, launches to the main screen, waits for chat sign-in and a chosen padId, then
 * switches to the tab and keeps its list in rows; openNew does the same for a fresh account.
 * receive injects incoming text messages through the chat SDK, and padChatNames finds which chat
 * names to fake them from. The main and rows fields are set by open and read by every later step.
 */
package com.welsavel.ahuijia.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welsavel.ahuijia.AppTest;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.emob.DemoHelper;
import com.welsavel.ahuijia.emob.db.DemoDBManager;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.ui.ChatActivity;
import com.welsavel.ahuijia.message.ui.ChatRecordActivity;
import com.welsavel.ahuijia.message.ui.MessageUserInfoActivity;
import com.welsavel.ahuijia.message.ui.VideoCallActivity;
import com.welsavel.library_emob.domain.EaseFriend;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab: contacts of the chosen pad, unread counts, chat, contact info, video. */
public class MessagesTabTest extends AppTest {
    /**
     * The seeded account, the chat name of its first pad, and another member of that pad.
     */
    private static final String SEEDED = "13800000001", PAD1 = "13900001001", MEMBER = "13800000002";

    /**
     * Set by open; openingMarksReadAndEmptyTextIsNotSent pauses and resumes it to refresh the
     * list.
     */
    private MainActivity main;
    private ListView rows;

    /** Launcher with a stored account → main screen (its pad chosen) → 消息 tab. */
    private MainActivity open(String token, final String hxName) throws Exception {
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("hxName", hxName).putString("hxPwd", "pwd").commit();
        final MainActivity m = main = follow(launch(), MainActivity.class);
        // Both conditions are needed: the rows depend on chat sign-in and on main having chosen a
        // pad.
        waitFor(() -> hxName.equals(EMClient.getInstance().getCurrentUser()) && !AHJApplication.SP.getString("padId", "").isEmpty());
        click(m, R.id.id_tab_message);
        rows = m.findViewById(R.id.id_listview);
        // The list fills asynchronously, so this waits for the first row.
        waitFor(() -> rows.getChildCount() > 0);
        return m;
    }

    /** A fresh account with n pads; its Messages tab open. */
    private MainActivity openNew(int pads) throws Exception {
        String phone = newPhone();
        return open(signIn(phone, pads), phone);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void receive(String from, String text) {
        // Builds the message as received and delivers it through the chat manager, so the app
        // treats it as incoming from the given name.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().deliverReceivedMessage(m);
    }

    /** Chat names of the pads: the chosen one first. */
    private static String[] padChatNames() {
        // The contact whose id equals the chosen padId goes to slot 0, and any other contact
        // overwrites slot 1; with a single pad, slot 1 stays null.
        String chosen = AHJApplication.SP.getString("padId", ""), a = null, b = null;
        for (EaseFriend f : DemoHelper.getInstance().getContactList()) {
            if (chosen.equals(f.getId())) a = f.getEasemob_username(); else b = f.getEasemob_username();
        }
        return new String[]{a, b};
    }

    private String names() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) s.append(text(rows.getChildAt(i), R.id.id_name_tv)).append(' ');
        return s.toString().trim();
    }

    @Test
    public void contactsOfTheChosenPadChangeWithThePad() throws Exception {
        final MainActivity m = open(server.token(SEEDED), SEEDED);
        // The tab lists the chosen pad itself first, then that pad's other member.
        assertEquals("奶奶 李娜", names());          // pad 1 itself and its other member
        // The database holds contacts of both pads, even though the tab shows only the chosen
        // pad's.
        assertEquals(3, DemoDBManager.getInstance().getContactList().size());   // saved: both pads' contacts
        click(m, R.id.id_tab_home);
        click(m, R.id.id_select_person_lin);
        PopupWindow pop = shadowOf(m.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.id_listview)).performItemClick(null, 1, 1);
        click(m, R.id.id_tab_message);
        waitFor(() -> "爷爷".equals(names()));       // pad 2
    }

    @Test
    public void rowsShowUnreadAndLastMessageAndHomeShowsTheTotal() throws Exception {
        MainActivity m = openNew(2);
        String[] pads = padChatNames();
        receive(pads[0], "吃饭了吗");
        receive(pads[0], "记得带伞");
        receive(pads[1], "晚安");
        click(m, R.id.id_tab_message);
        View row = rows.getChildAt(0);
        // The two messages from the chosen pad give the count 2 and the latest text.
        assertEquals("2", text(row, R.id.id_unread_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_unread_tv).getVisibility());
        assertEquals("记得带伞", text(row, R.id.id_message_tv));
        assertTrue(text(row, R.id.id_time_tv).length() > 0);
        TextView badge = m.findViewById(R.id.id_all_unread_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The home badge sums unread messages over both pads: 2 + 1 = 3.
        assertEquals("3", badge.getText().toString());   // both pads
    }

    @Test
    public void rowOpensTheChatAndSendStoresTheText() throws Exception {
        MainActivity m = openNew(1);
        String pad = padChatNames()[0];
        receive(pad, "早上好");
        rows.getChildAt(0).performClick();
        ChatActivity chat = follow(m, ChatActivity.class);
        ListView list = chat.findViewById(R.id.id_chat_listview);
        // The chat opens showing the one received message.
        assertEquals(1, list.getCount());
        ((EditText) chat.findViewById(R.id.id_chat_input_et)).setText("晚上好");
        click(chat, R.id.id_chat_send_btn);
        EMConversation c = EMClient.getInstance().chatManager().getConversation(pad);
        assertEquals(2, c.getAllMsgCount());
        assertEquals("晚上好", ((EMTextMessageBody) c.getLastMessage().getBody()).getMessage());
        assertEquals(2, list.getCount());
        assertEquals("", text(chat, R.id.id_chat_input_et));
    }

    @Test
    public void openingMarksReadAndEmptyTextIsNotSent() throws Exception {
        MainActivity m = openNew(1);
        String pad = padChatNames()[0];
        receive(pad, "在吗");
        TextView badge = m.findViewById(R.id.id_all_unread_view);
        assertEquals("1", badge.getText().toString());
        rows.getChildAt(0).performClick();
        ChatActivity chat = follow(m, ChatActivity.class);
        EMConversation c = EMClient.getInstance().chatManager().getConversation(pad);
        // Opening the chat marks the conversation as read.
        assertEquals(0, c.getUnreadMsgCount());
        ((EditText) chat.findViewById(R.id.id_chat_input_et)).setText("   ");
        click(chat, R.id.id_chat_send_btn);
        assertEquals(1, c.getAllMsgCount());
        // Pausing and resuming main stands for returning from the chat, which refreshes the unread
        // row and the badge.
        getInstrumentation().callActivityOnPause(main);   // back to the list
        getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.id_unread_tv).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void avatarShowsContactInfoAndItsChatRecord() throws Exception {
        MainActivity m = open(server.token(SEEDED), SEEDED);
        // nanoTime makes the text unique, so the last record entry can only match this run.
        final String said = "info " + System.nanoTime();
        receive(MEMBER, said);
        // Row 1 is the pad's member; row 0 is the pad itself.
        rows.getChildAt(1).findViewById(R.id.id_pic_img).performClick();
        final MessageUserInfoActivity member = follow(m, MessageUserInfoActivity.class);
        waitFor(() -> "李娜".equals(text(member, R.id.id_name_tv)));
        assertEquals(MEMBER, text(member, R.id.id_phone_tv));
        // A member's info hides the card section that is shown for a pad.
        assertEquals(View.GONE, member.findViewById(R.id.id_cardno_lin).getVisibility());
        click(member, R.id.id_msg_detail_tv);
        ChatRecordActivity record = follow(member, ChatRecordActivity.class);
        ListView list = record.findViewById(R.id.id_chat_listview);
        // The newest message is the last item of the record list.
        EMMessage last = (EMMessage) list.getAdapter().getItem(list.getCount() - 1);
        assertEquals(said, ((EMTextMessageBody) last.getBody()).getMessage());

        rows.getChildAt(0).findViewById(R.id.id_pic_img).performClick();
        final MessageUserInfoActivity pad = follow(m, MessageUserInfoActivity.class);
        waitFor(() -> "王秀兰".equals(text(pad, R.id.id_name_tv)));
        assertEquals(PAD1, text(pad, R.id.id_phone_tv));
        assertEquals("AHJ1001", text(pad, R.id.id_searal_tv));
        assertEquals("北京市朝阳区和平里街道12号", text(pad, R.id.id_addr_tv));
    }

    @Test
    public void contactInfoShowsTheServerErrorAndOpensNoRecord() throws Exception {
        MainActivity m = openNew(1);
        // The token expires after the tab has loaded, so only the info request fails.
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        rows.getChildAt(0).findViewById(R.id.id_pic_img).performClick();
        MessageUserInfoActivity info = follow(m, MessageUserInfoActivity.class);
        waitForToast("请求失败");
        click(info, R.id.id_msg_detail_tv);
        // When the info request has failed, the record link opens nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void videoFromARowCallsThatContact() throws Exception {
        MainActivity m = open(server.token(SEEDED), SEEDED);
        // Row 0 is the pad, so the call targets the pad's chat name.
        rows.getChildAt(0).findViewById(R.id.id_video_lin).performClick();
        VideoCallActivity call = follow(m, VideoCallActivity.class);
        assertEquals("正在呼叫 " + PAD1, text(call, R.id.id_call_state_tv));
        click(call, R.id.id_hangup_btn);
        assertTrue(call.isFinishing());
    }
}
