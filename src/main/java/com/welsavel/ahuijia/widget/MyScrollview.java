package com.welsavel.ahuijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen's outer ScrollView; the news list inside it measures to its full height
 * (see recyclerviewManager.MyRecyclerView).
 */
public class MyScrollview extends ScrollView {
    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
