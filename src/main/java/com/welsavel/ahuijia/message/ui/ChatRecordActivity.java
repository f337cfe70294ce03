/*
 * Shows the stored messages with one contact, with no input box or sending, and reuses
 * ChatActivity.MessageAdapter. Unlike ChatActivity, it looks the conversation up without creating
 * it, registers no listener and never marks messages read. The list therefore stays as it was when
 * the screen opened, and it is empty when there is no history.
 */
package com.welsavel.ahuijia.message.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.welsavel.ahuijia.R;

/**
 * The messages with one contact, read only. Extras: "userId" (the contact's chat name, his phone)
 * and "chatType" (1 = single chat).
 */
public class ChatRecordActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_record_activity_layout);
        String userId = getIntent().getStringExtra("userId");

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
        ChatActivity.MessageAdapter adapter = new ChatActivity.MessageAdapter(this);
        listView.setAdapter(adapter);
        // The single-argument lookup may return null when no conversation exists. The check below
        // then leaves the adapter empty, so the empty view shows.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            adapter.setMessages(conversation.getAllMessages());
        }
    }
}
