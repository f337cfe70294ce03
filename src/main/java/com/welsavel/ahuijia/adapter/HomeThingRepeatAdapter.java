/*
 * Feeds a list of repeat-option labels, showing a marker icon on rows whose position is a key in
 * `map`. The constructor marks the position given by `repeatType`. Callers can change the public
 * `map` and then call `notifyDataSetChanged` to move the marker.
 */
package com.welsavel.ahuijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavel.ahuijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"NewApi", "UseSparseArrays"})
public class HomeThingRepeatAdapter extends BaseAdapter {
    Context mContext;
    // The caller's list object is kept rather than copied, so the caller's changes show up after
    // `notifyDataSetChanged`.
    private ArrayList<String> list;
    public ViewHolder mHodler;

    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    public boolean firstItemState = true;

    public HomeThingRepeatAdapter(Context context, ArrayList<String> list, int repeatType) {
        this.mContext = context;
        this.list = list;
        if (firstItemState) {
            firstItemState = false;
            // `repeatType` is treated as a row index, for example 2 marks the third label.
            // `firstItemState` is always true at this point, so this put always happens.
            map.put(repeatType, true);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.select_iamgebutton_adapter, null);
            mHodler = new ViewHolder();
            mHodler.tv = (TextView) convertView
                    .findViewById(R.id.select_imagebtn_ring_tv);
            mHodler.iv = (ImageView) convertView
                    .findViewById(R.id.select_imagebtn_btn);

            convertView.setTag(mHodler);
        } else {
            mHodler = (ViewHolder) convertView.getTag();
        }
        // `position` is boxed to an Integer to match the keys. A key mapped to `false` still shows
        // the icon, because only null hides it.
        if (map.get(position) == null) {

            mHodler.iv.setVisibility(View.GONE);
        } else {

            mHodler.iv.setVisibility(View.VISIBLE);
        }
        mHodler.tv.setText(list.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView tv;
        public ImageView iv;
    }

}
