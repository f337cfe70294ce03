/*
 * Shares two xUtils image option sets as interface constants, which are implicitly public static
 * final and are built once when Options is first initialized. Both center-crop, use the in-memory
 * cache, decode as RGB_565 and show icon_logo while loading or on failure. imageOptions also fixes
 * a 32 dp square size and a 5 dp corner radius, converted to pixels at that moment.
 */
package com.welsavel.ahuijia;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public interface Options {
    //全局图片加载基本设置
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setSize(DensityUtil.dip2px(32), DensityUtil.dip2px(32))//图片大小
            .setRadius(DensityUtil.dip2px(5))
            //ImageView圆角半径
            .setCrop(true)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setLoadingDrawableId(R.mipmap.icon_logo)
            .setUseMemCache(true)//是否使用内存缓存
            .setConfig(Bitmap.Config.RGB_565)//确定图片颜色
            .setFailureDrawableId(R.mipmap.icon_logo)//失败图片
            .build();

    ImageOptions imageOptions2 = new ImageOptions.Builder()
            .setCrop(true)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setLoadingDrawableId(R.mipmap.icon_logo)
            .setUseMemCache(true)//是否使用内存缓存
            .setConfig(Bitmap.Config.RGB_565)//确定图片颜色
            .setFailureDrawableId(R.mipmap.icon_logo)//失败图片
            .build();
}
