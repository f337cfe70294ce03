package com.welsavel.ahuijia.widget.progressdialog;

import android.app.Dialog;
import android.content.Context;

import com.welsavel.ahuijia.R;

/**
 * A small "加载中..." dialog with a spinner, shown while a request runs.
 */
public class ProgressAlertDialog extends Dialog {
    public ProgressAlertDialog(Context context) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.progressdialog_layout);
        setCanceledOnTouchOutside(false);
    }
}
