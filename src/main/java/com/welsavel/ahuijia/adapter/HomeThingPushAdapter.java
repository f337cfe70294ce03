/*
 * Feeds a ListView or GridView with device entries, showing each entry's `atpCall` text and a
 * marker icon on entries whose `padId` is a key in `map`. The constructor copies the given devices
 * and marks the `padId` passed in. `addMore` appends devices and refreshes. Because `map` is
 * public, callers can change which entries are marked and then call `notifyDataSetChanged` to
 * redraw.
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
import com.welsavel.ahuijia.home.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"NewApi", "UseSparseArrays"})
public class HomeThingPushAdapter extends BaseAdapter {
    Context mContext;
    private ArrayList<DeviceBean.DataBean> list = new ArrayList<DeviceBean.DataBean>();
    // Holds whichever holder `getView` handled last and is replaced on every call.
    public ViewHolder mHodler;

    // Keys are device `padId` values, and only the presence of a key matters for showing the icon.
    public Map<String, Boolean> map = new HashMap<String, Boolean>();
    public boolean firstItemState = true;

    public HomeThingPushAdapter(Context context, ArrayList<DeviceBean.DataBean> list, String padId) {
        this.mContext = context;
        // The elements are added to this adapter's own list, so later changes to the caller's list
        // do not change what is shown.
        this.list.addAll(list);
        // `firstItemState` is always true here because its initializer runs first, so the passed
        // `padId` is always marked, even when it is null.
        if (firstItemState) {
            firstItemState = false;
            map.put(padId, true);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public DeviceBean.DataBean getData(int position) {
        return list.get(position);
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    public void addMore(ArrayList<DeviceBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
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
        // `get` returns null only for an absent key or a null value. A key mapped to `false`
        // therefore still shows the icon.
        if (map.get(list.get(position).getPadId()) == null) {

            mHodler.iv.setVisibility(View.GONE);
        } else {

            mHodler.iv.setVisibility(View.VISIBLE);
        }

        mHodler.tv.setText(list.get(position).getAtpCall());

        return convertView;
    }

    public class ViewHolder {
        public TextView tv;
        public ImageView iv;
    }

}
