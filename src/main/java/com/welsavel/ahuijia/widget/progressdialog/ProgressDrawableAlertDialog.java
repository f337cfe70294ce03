package com.welsavel.ahuijia.widget.progressdialog;

import android.content.Context;

/**
 * The same "加载中..." dialog, under the name the to-do editor uses.
 */
public class ProgressDrawableAlertDialog extends ProgressAlertDialog {
    public ProgressDrawableAlertDialog(Context context) {
        super(context);
    }
}
