package com.welsavel.ahuijia.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.welsavel.ahuijia.Base.AHJApplication;

/**
 * Every resource lookup goes through AHJApplication.context, so it uses that context's resources,
 * not any activity's.
 */
public class CommonUtil {
    /**
     * 获取字符串资源
     *
     * @param id id
     * @return java.lang.String
     */
    public static String getString(int id) {
        return AHJApplication.context.getResources().getString(id);
    }

    /**
     * 获取color
     *
     * @param id id
     * @return int
     */
    public static int getColor(int id) {
        return AHJApplication.context.getResources().getColor(id);
    }

    /**
     * 获取定义的dimension数值
     *
     * @param id id
     * @return int
     */
    public static int getDimens(int id) {
        return AHJApplication.context.getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取Drawable资源
     *
     * @param id id
     * @return android.graphics.drawable.Drawable
     */
    public static Drawable getDrawable(int id) {
        return AHJApplication.context.getResources().getDrawable(id);
    }

    /**
     * 获取定义的数组IDs
     * @param id id
     * @return java.lang.String[]
     */
    public static String[] getStringArray(int id) {
        return AHJApplication.context.getResources().getStringArray(id);
    }

    /**
     * 删除view 在parent中的存在
     *
     * @param child child
     */
    public static void removeSelfFromParent(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(child);
            }
        }
    }

    /**
     * 运行在主线程中
     *
     * @param r r
     */
    public static void runOnUIThread(Runnable r) {
        AHJApplication.mainHandler.post(r);
    }

}
