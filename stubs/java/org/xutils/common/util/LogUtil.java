// Stand-in for xUtils3's org.xutils.common.util.LogUtil (not served by any registry).
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void d(String content) {
        // Always logs; xUtils' d logs only when x.isDebug().
        Log.d("x_log", content);
    }
}
