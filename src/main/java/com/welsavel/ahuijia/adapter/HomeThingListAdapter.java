/*
 * Shows the to-dos of one day in a list. The adapter keeps its own copy of the items: setData
 * replaces it, removeItem and removeAll shrink it, and getmList exposes it to callers. Each change
 * redraws the list.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.model.HomeThingModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * To-do rows of the chosen day: time, content and, for a pad, whom it goes to.
 */
public class HomeThingListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Own list: the constructor and setData copy items into it, so the caller's list can change
     * freely afterwards.
     */
    private List<HomeThingModel> mList = new ArrayList<>();

    public HomeThingListAdapter(Context context, List<HomeThingModel> list) {
        this.mContext = context;
        this.mList.addAll(list);
    }

    public List<HomeThingModel> getmList() {
        return mList;
    }

    public void setData(List<HomeThingModel> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The position must be within 0..getCount()-1; the remaining items shift up by one.
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HomeThingModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_thing_item_layout, parent, false);
        }
        // The time below turns seconds into milliseconds by appending three zeros and shows only
        // the hour and minute in the device's time zone; for example, 3600 seconds becomes 3600000
        // ms.
        HomeThingModel item = mList.get(position);
        // setTime is in seconds
        String time = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(item.getSetTime() + "000")));
        ((TextView) convertView.findViewById(R.id.id_thing_time_tv)).setText(time);
        ((TextView) convertView.findViewById(R.id.id_thing_content_tv)).setText(item.getContent());
        TextView pushTv = (TextView) convertView.findViewById(R.id.id_thing_push_tv);
        // Rows without a recipient show nothing in this field, so a reused row never keeps an
        // older recipient.
        pushTv.setText(TextUtils.isEmpty(item.getAtpCall()) ? "" : "推送给：" + item.getAtpCall());
        return convertView;
    }
}
