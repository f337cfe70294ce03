package com.welsavel.ahuijia.widget.recyclerviewManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the news list that sits inside a ScrollView: the list is laid out at its full
 * height, so the ScrollView does the vertical scrolling.
 */
public class MyLinerLayoutManager extends LinearLayoutManager {
    public MyLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
