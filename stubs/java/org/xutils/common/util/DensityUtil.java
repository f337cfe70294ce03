// Stand-in for xUtils3's org.xutils.common.util.DensityUtil (not served by any registry).
// Uses x.app()'s density; before x.Ext.init (the app's Options interface evaluates it in a static
// initializer) the system density.
package org.xutils.common.util;

import android.content.res.Resources;

import org.xutils.x;

/**
 * Only dip2px; xUtils' DensityUtil also has px2dip and the screen sizes.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        Resources res = x.app() != null ? x.app().getResources() : Resources.getSystem();
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }
}
