/*
 * Feeds the wind-rose chart one petal per map in the list, reading the label and the share
 * straight from each map.
 */
package com.welsavel.ahuijia.adapter;

import com.welsavel.library.widget.windrosediagram.WindRoseDiagramAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Report chart petals: each map holds "name" (label) and "percent" (Float, 0..1).
 */
public class HomeHealthyAdapter extends WindRoseDiagramAdapter {

    private ArrayList<Map<String, Object>> dataList;

    public HomeHealthyAdapter(ArrayList<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getName(int position) {
        return String.valueOf(dataList.get(position).get("name"));
    }

    @Override
    public float getPercent(int position) {
        // The value is cast to Number so that a Float or a Double both work: a Double 0.25 gives
        // 0.25f.
        return ((Number) dataList.get(position).get("percent")).floatValue();
    }
}
