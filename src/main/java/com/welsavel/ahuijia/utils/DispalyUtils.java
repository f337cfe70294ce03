package com.welsavel.ahuijia.utils;

import android.content.Context;

import com.welsavel.ahuijia.common.Utils;

public class DispalyUtils {
    public static int dip2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }
}
