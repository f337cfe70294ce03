package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.MemberBean;
import com.welsavel.ahuijia.utils.EnwaliImage;

import java.util.List;

/**
 * Members of the current pad: round photo and name; the first one (the manager) in the theme colour.
 */
public class MoreMemberAdapter extends RecyclerView.Adapter<MoreMemberAdapter.ViewHolder> {
    private Context mContext;
    private List<MemberBean.DataBean> mData;

    /** recyclerView: the list this adapter goes on; its LayoutManager is the activity's to set. */
    public MoreMemberAdapter(Context ctx, List<MemberBean.DataBean> data, RecyclerView recyclerView) {
        this.mContext = ctx;
        this.mData = data;
    }

    public void refreshData(List<MemberBean.DataBean> data) {
        this.mData = data;
    }

    /** The code field of the members reply; nothing on this list depends on it. */
    public void setCode(String code) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.more_member_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberBean.DataBean member = mData.get(position);
        holder.mPicImg.setCircleRadiu(-1.0F);
        holder.mNameTv.setTextColor(mContext.getResources().getColor(
                position == 0 ? R.color.theme_color : R.color.text_4b4b4b_color));
        holder.mNameTv.setText(member.getName());
        Glide.with(mContext).load("http://photo.example/photo/get/" + member.getPhoto()).into(holder.mPicImg);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_pic_img)
        EnwaliImage mPicImg;
        @InjectView(R.id.id_del_img)
        ImageView mDelImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
