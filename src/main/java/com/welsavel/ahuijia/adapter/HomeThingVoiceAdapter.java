/*
 * Lists the rings to choose from, each row showing a ring's name, with a check mark on the
 * selected one. The rows are read from the caller's maps without copying, and the selection is
 * matched by name, not by position.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavel.ahuijia.R;

import java.util.List;
import java.util.Map;

/**
 * Ring list: rows are maps with "ring_name" and "ring_url"; the row named selectedName is checked.
 */
public class HomeThingVoiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, String>> list;
    private String selectedName;

    public HomeThingVoiceAdapter(Context context, List<Map<String, String>> list, String selectedName) {
        this.mContext = context;
        this.list = list;
        this.selectedName = selectedName;
    }

    /**
     * Returns the whole row map, with both the name and the url, not just the name.
     */
    public Map<String, String> getName(int position) {
        return list.get(position);
    }

    public void updateSelection(String ringName) {
        // Only stores the name. Rows change their check mark when they are next drawn, so callers
        // must redraw the list themselves.
        this.selectedName = ringName;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_iamgebutton_adapter, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the row so a reused row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).get("ring_name");
        holder.tv.setText(name);
        // A row without a name is never checked, and two rows with the same name are both checked.
        holder.iv.setVisibility(name != null && name.equals(selectedName) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Finds the row views under any view it is given (HomeThingVoiceActivity passes the list).
     */
    public static class ViewHolder {
        public TextView tv;
        public ImageView iv;

        public ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.select_imagebtn_ring_tv);
            iv = (ImageView) view.findViewById(R.id.select_imagebtn_btn);
        }
    }
}
