/*
 * Reminder dialog built from a fixed layout. Its three views are looked up once in the constructor
 * and then filled by the setters.
 */
package com.welsavel.ahuijia.alarmclock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsavel.ahuijia.R;

/**
 * Dialog with a title, a message and one button (the to-do alarm reminder).
 */
public class SimpleDialog extends Dialog {
    private final TextView mTitleTv;
    private final TextView mMessageTv;
    private final Button mButton;

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
        // The content must be set before findViewById, or the lookups find nothing.
        setContentView(R.layout.simple_dialog_layout);
        mTitleTv = (TextView) findViewById(R.id.id_dialog_title_tv);
        mMessageTv = (TextView) findViewById(R.id.id_dialog_message_tv);
        mButton = (Button) findViewById(R.id.id_dialog_btn);
    }

    /**
     * This overloads Dialog's title setters rather than overriding them: a String argument goes to
     * the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    public void setClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }
}
