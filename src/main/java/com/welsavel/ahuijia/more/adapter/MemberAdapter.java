/*
 * Shows members in a RecyclerView, followed by one extra cell. Member cells show the photo and the
 * name, and the first name takes the theme color. Tapping the extra cell flips candelete and
 * redraws every cell, so all delete icons show or hide together. setData only swaps the list;
 * callers must refresh the view.
 */
package com.welsavel.ahuijia.more.adapter;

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

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private List<MemberBean.DataBean>data;
    private Context ctx;
    public MemberAdapter(Context ctx,List<MemberBean.DataBean> data){
        mInflater=LayoutInflater.from(ctx);
        this.data=data;
        this.ctx=ctx;
    }

    public void setData(List<MemberBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public MemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.more_member_item_layout,null);
        return new ViewHolder(v);
    }

    /**
     * Shared by all cells; each bind reads it, so a redraw applies one delete state everywhere.
     */
    private boolean candelete=false;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mDelImg.setVisibility(candelete?View.VISIBLE:View.INVISIBLE);
        holder.mPicImg.setCircleRadiu(-1.0F);
        // The cell at data.size() has no member, so it skips the member fields and only sets its
        // delete icon and picture radius.
        if(position<data.size()){
         // Example: with 3 members, position 0 gets the theme color and positions 1 and 2 get the
         // other color.
         holder.mNameTv.setTextColor(ctx.getResources().getColor(position==0?R.color.theme_color:R.color.text_4b4b4b_color));
         String imageurl = "http://photo.example/photo/get/" + data.get(position).getPhoto();
         Glide.with(ctx).load(imageurl).into(holder.mPicImg);
         holder.mNameTv.setText(data.get(position).getName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the extra cell reacts to taps; taps on member cells do nothing.
                if(position==data.size()){

                    if(!candelete){
                        holder.mDelImg.setVisibility(View.VISIBLE);
                        // The redraw runs on a later layout pass, after candelete has flipped, so
                        // the rebound cells show the new state.
                        notifyDataSetChanged();
                        candelete=true;
                    }else{
                        holder.mDelImg.setVisibility(View.INVISIBLE);
                        notifyDataSetChanged();
                        candelete=false;
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one for the extra cell; for example, 3 members give 4 cells, while a null list
        // gives 0 and no extra cell.
        return (data==null)?0:data.size()+1;
    }
    //数据回传接口
    public interface onItemClick {
        void onClick(View view, int position);
    }
    //声明数据回传的接口变量
    private onItemClick click;

    //数据回传接口的set方法
    public void setOnClick(onItemClick click) {
        this.click = click;
    }


    /**
     * Holds the views of one member cell; the injector fills them in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_pic_img)
        EnwaliImage mPicImg;
        @InjectView(R.id.id_del_img)
        ImageView mDelImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        public ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
