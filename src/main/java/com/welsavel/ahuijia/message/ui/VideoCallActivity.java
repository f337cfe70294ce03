/*
 * Fills a title and a status label from the intent extras, and closes when the hang-up button is
 * tapped.
 */
package com.welsavel.ahuijia.message.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.welsavel.ahuijia.R;

/**
 * Video call screen. Extras: "username" (chat name of the other side), "isComingCall" (always false:
 * the app only places calls), optional "type" ("realTime" from Home's 查看 button).
 * The call itself (camera, audio, the Hyphenate call manager) is a device stand-in here: the screen shows
 * who is called and hanging up ends it.
 */
public class VideoCallActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call_activity_layout);
        String username = getIntent().getStringExtra("username");
        // Only the exact value "realTime" selects the real-time title; null or any other value
        // gives the ordinary call title.
        String type = getIntent().getStringExtra("type");

        ((TextView) findViewById(R.id.id_call_type_tv)).setText("realTime".equals(type) ? "实时视频" : "视频通话");
        ((TextView) findViewById(R.id.id_call_state_tv)).setText("正在呼叫 " + username);
        findViewById(R.id.id_hangup_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hanging up just closes the screen.
                finish();
            }
        });
    }
}
