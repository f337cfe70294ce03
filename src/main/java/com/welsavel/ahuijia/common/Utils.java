/*
 * Screen-size helpers that convert density-independent pixels to pixels and report the display
 * size.
 */
package com.welsavel.ahuijia.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds the result: 10.3 dp at density 2 gives 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /** {width, height} of the screen in px. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
