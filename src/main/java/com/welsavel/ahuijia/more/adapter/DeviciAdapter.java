/*
 * Feeds a list view with one row per device, showing its name and pad id, plus a delete area. The
 * list starts empty, and setData replaces it. Tapping delete opens a PromptDialog. Only confirming
 * it passes that row's pad id to the OnItemclick set by setdeleteOnclik; cancelling does nothing.
 */
package com.welsavel.ahuijia.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.DeviceBean;
import com.welsavel.ahuijia.widget.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviciAdapter extends BaseAdapter{
    private Context mContext;
    private View view;
    private List<DeviceBean.DataBean> data=new ArrayList<>();

    /**
     * Swaps the list that getCount, getItem and getView read; nothing here tells the view to
     * refresh.
     */
    public void setData(List<DeviceBean.DataBean>data){
        this.data=data;
    }

    public DeviciAdapter(Context ctx){
        this.mContext=ctx;
    }
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Uses the position as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the tag, so inflating and view lookup happen once per
        // row view.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.more_device_item_layout,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.idNameTv.setText(data.get(position).getAtpCall());
        viewHolder.idDevicenumTv.setText("设备号："+data.get(position).getPadId());
        // The listener is set again on every bind, so a recycled row acts on the device at its
        // current position.
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog dialog = new PromptDialog(mContext, new PromptDialog.PromptClickListen(){
                    @Override
                    public void onOkClick() {
                        // Reads data when the user confirms, so it uses the list in place at that
                        // moment.
                        onItemclick.delteclick(data.get(position).getPadId());
                    }
                    @Override
                    public void onCancelClick() {

                    }
                },"提示","你确定要和该设备解除关系吗？");
                dialog.show();
            }
        });
        return convertView;
    }

    public void setdeleteOnclik(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    private OnItemclick onItemclick;
    public interface OnItemclick{
        void delteclick(String padid);
    }
    /**
     * Holds the views of one device row; the injector fills them in the constructor.
     */
    class ViewHolder {
        @InjectView(R.id.id_name_tv)
        TextView idNameTv;
        @InjectView(R.id.id_devicenum_tv)
        TextView idDevicenumTv;
        @InjectView(R.id.id_del_lin)
        LinearLayout del;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
