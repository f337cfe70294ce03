package com.welsavel.ahuijia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsavel.ahuijia.R;

/**
 * A confirm dialog: title, message, 确定 and 取消. Either button closes it, then calls the listener.
 */
public class PromptDialog extends Dialog {

    public interface PromptClickListen {
        void onOkClick();

        void onCancelClick();
    }

    public PromptDialog(Context context, final PromptClickListen listen, String title, String message) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.prompt_dialog_layout);
        ((TextView) findViewById(R.id.prompt_dialog_title_tv)).setText(title);
        ((TextView) findViewById(R.id.prompt_dialog_message_tv)).setText(message);
        findViewById(R.id.prompt_dialog_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listen.onOkClick();
            }
        });
        findViewById(R.id.prompt_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listen.onCancelClick();
            }
        });
    }
}
