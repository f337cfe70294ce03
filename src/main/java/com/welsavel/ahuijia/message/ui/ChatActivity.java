/*
 * Shows and sends text messages in one single-chat conversation. onCreate reads the contact's chat
 * name, sets the title from the contact's nickname, gets or creates the conversation, fills the
 * list and registers a listener, which onDestroy removes. Every change goes through refreshList,
 * which copies all loaded messages into the adapter and marks them read: opening the screen,
 * sending, or a message from this contact arriving. MessageAdapter is also reused by
 * ChatRecordActivity.
 */
package com.welsavel.ahuijia.message.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.emob.DemoHelper;
import com.welsavel.library_emob.domain.EaseFriend;
import com.welsavel.library_emob.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Single chat with one contact. Extras: "userId" (the contact's chat name) and "chatType"
 * (always 1 = single chat in this app).
 */
public class ChatActivity extends AppCompatActivity
{
    /**
     * Chat name of the other side, taken from the "userId" extra. It is null if the extra is
     * missing, which the listener and getContactName both check for.
     */
    private String userId;
    /**
     * Obtained with the create flag set to true, so it exists after onCreate even for a contact
     * with no history.
     */
    private EMConversation conversation;
    private MessageAdapter mAdapter;
    private EditText mInputEt;

    // a message from this contact arrives while the chat is open (listeners may run off the main thread)
    private final EMMessageListener messageListener = new EMMessageListener()
    {
        @Override
        public void onMessageReceived(List<EMMessage> messages)
        {
            // Refreshes once if any message in the batch comes from this contact. The return stops
            // after the first match, because refreshList reloads the whole conversation anyway;
            // messages from other senders are ignored.
            for (EMMessage message : messages) {
                if (userId != null && userId.equals(message.getFrom())) {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            refreshList();
                        }
                    });
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_layout);
        userId = getIntent().getStringExtra("userId");

        ((TextView) findViewById(R.id.id_toptitle_tv)).setText(getContactName(userId));
        findViewById(R.id.id_back_lin).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        ListView listView = (ListView) findViewById(R.id.id_chat_listview);
        listView.setEmptyView(findViewById(R.id.id_chat_empty_tv));
        mAdapter = new MessageAdapter(this);
        listView.setAdapter(mAdapter);
        mInputEt = (EditText) findViewById(R.id.id_chat_input_et);
        findViewById(R.id.id_chat_send_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The raw text is passed on. sendText trims only for its empty check, so
                // surrounding spaces are sent as typed.
                sendText(mInputEt.getText().toString());
            }
        });

        // Must come before refreshList, which reads conversation.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(userId, EMConversation.EMConversationType.Chat, true);
        refreshList();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onDestroy()
    {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    private void sendText(String text)
    {
        // Whitespace-only input such as "  " is dropped without sending or clearing the field.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The field is cleared and the list reloaded so the sent message shows at once.
        mInputEt.setText("");
        refreshList();
    }

    private void refreshList()
    {
        mAdapter.setMessages(conversation.getAllMessages());
        // Marking everything read after each load is what lowers the unread counts that
        // MainActivity redraws in onResume.
        conversation.markAllMessagesAsRead();
    }

    /** nickname of the contact with this chat name, or the chat name itself */
    private static String getContactName(String userId)
    {
        // Linear search over DemoHelper's contacts where the first username match wins. An empty
        // nickname falls back to the chat name, e.g. a friend "u1" with nickname "" gives "u1". No
        // match, or a null userId, returns userId itself.
        for (EaseFriend friend : DemoHelper.getInstance().getContactList()) {
            if (userId != null && userId.equals(friend.getEasemob_username())) {
                return TextUtils.isEmpty(friend.getNickname()) ? userId : friend.getNickname();
            }
        }
        return userId;
    }

    /** Rows of chat_item_layout: my messages on the right, the contact's on the left. */
    static class MessageAdapter extends BaseAdapter
    {
        private final Context mContext;
        private List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(Context context)
        {
            mContext = context;
        }

        void setMessages(List<EMMessage> list)
        {
            // Copies the list, so later changes to the caller's list do not reach the adapter
            // until the next setMessages.
            messages = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return messages.size();
        }

        @Override
        public Object getItem(int position)
        {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Uses the position as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses convertView when given. Every view below is set on each call, so a recycled
            // row keeps nothing from its previous message.
            View itemView = convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.chat_item_layout, parent, false);
            EMMessage message = messages.get(position);
            // SEND means this user wrote the message, giving right alignment and the light-blue
            // background; received messages are left-aligned on white.
            boolean mine = message.direct() == EMMessage.Direct.SEND;

            LinearLayout itemLin = (LinearLayout) itemView.findViewById(R.id.id_chat_item_lin);
            TextView timeTv = (TextView) itemView.findViewById(R.id.id_chat_time_tv);
            TextView contentTv = (TextView) itemView.findViewById(R.id.id_chat_content_tv);
            itemLin.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            timeTv.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // getMessageDigest gives a text for non-text messages too, so every row shows
            // something.
            contentTv.setText(EaseCommonUtils.getMessageDigest(message, mContext));
            contentTv.setBackgroundColor(mine ? 0xFFB8E2FA : Color.WHITE);
            return itemView;
        }
    }
}
