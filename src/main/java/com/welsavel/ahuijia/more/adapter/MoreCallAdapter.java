/*
 * Turns a list of MoreCallEntity items into rows of more_call_item_layout, each showing the
 * entry's call text. The list is held by reference, so changes to it appear only after
 * notifyDataSetChanged.
 */
package com.welsavel.ahuijia.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.MoreCallEntity;

import java.util.List;

/**
 * Rows of the 称呼 popup on the bind screen, one per entry of R.array.more_call.
 */
public class MoreCallAdapter extends BaseAdapter {
    private Context mContext;
    private List<MoreCallEntity> mList;

    public MoreCallAdapter(Context ctx, List<MoreCallEntity> list) {
        this.mContext = ctx;
        // The caller's list is kept by reference, not copied.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order, not the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. The text is set on every call, so reused
        // rows show the right entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.more_call_item_layout, parent, false);
        }
        TextView callTv = (TextView) convertView.findViewById(R.id.id_call_tv);
        callTv.setText(mList.get(position).getCall());
        return convertView;
    }
}
