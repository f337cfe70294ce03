package com.welsavel.ahuijia.widget.progressdialog;

import android.app.Dialog;
import android.content.Context;

import com.welsavel.ahuijia.R;

/**
 * A small "加载中..." dialog with a spinner, shown while a to-do is saved.
 */
public class ProgressDrawableAlertDialog extends Dialog {
    public ProgressDrawableAlertDialog(Context context) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.progressdialog_layout);
        setCanceledOnTouchOutside(false);
    }
}
