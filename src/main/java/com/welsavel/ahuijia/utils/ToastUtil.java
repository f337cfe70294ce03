package com.welsavel.ahuijia.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.welsavel.ahuijia.Base.AHJApplication;

/**
 * Short toast from any thread. Server texts may be missing, so null or empty shows nothing.
 */
public class ToastUtil {
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Utils.isInMainThread()) {
            Toast.makeText(AHJApplication.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            AHJApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AHJApplication.context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
