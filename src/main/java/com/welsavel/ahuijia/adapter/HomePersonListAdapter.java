/*
 * Lists the account's devices by their call names and shows an unread dot per device. The device
 * list is shared with the caller. The unread map is swapped in whole by refreshAdapter, which
 * redraws every row.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device (person) rows of the home picker popup, 58dp each. A red dot marks a device whose padId
 * has unread chat messages.
 */
public class HomePersonListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceBean.DataBean> list;
    /** padId -> "1" when that device has unread messages */
    private Map<String, String> unread = new HashMap<>();

    public HomePersonListAdapter(Context context, List<DeviceBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the whole unread map, which is kept as is and not copied. Until the first call the
     * map is empty and no row shows a dot.
     */
    public void refreshAdapter(Map<String, String> unread) {
        this.unread = unread;
        notifyDataSetChanged();
    }

    public DeviceBean.DataBean getData(int position) {
        return list.get(position);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused when possible; both views are looked up again on every bind, since
            // no holder is kept.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_person_item_layout, parent, false);
        }
        DeviceBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.id_person_name_tv)).setText(bean.getAtpCall());
        // A missing padId key gives null, which is not "1", so the dot is hidden.
        convertView.findViewById(R.id.id_person_unread_view)
                .setVisibility("1".equals(unread.get(bean.getPadId())) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
