/*
 * Binds article rows for the news lists. Each row shows the title, the publish day and a picture
 * from the photo server. A click either reports the article to an optional listener or opens the
 * article screen with the saved account token. Row data comes from the base class's list, and the
 * footer holder is left untouched.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.Base.adapter.BaseRecyclerAdapter;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.bean.ArtucleBean;
import com.welsavel.ahuijia.home.ui.HomeNewsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * News (article) rows for HomeFragment and HomeNewsActivity; the load-more footer is the base's.
 * A tap goes to the listener when one is set, otherwise it opens HomeNewsActivity on that article.
 */
public class HomeAdapter extends BaseRecyclerAdapter<ArtucleBean.DataBean> {

    /**
     * Set by screens that handle a tap themselves instead of opening the article screen.
     */
    public interface OnItemClickListener {
        void onItemClick(ArtucleBean.DataBean item);
    }

    private OnItemClickListener listener;

    public HomeAdapter(Context context, List<ArtucleBean.DataBean> mList) {
        super(context, mList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder intHolder(LayoutInflater mInflater, ViewGroup parent) {
        return new NewsHolder(mInflater.inflate(R.layout.home_news_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder also arrives here, so only article holders are bound.
        if (holder instanceof NewsHolder) {
            // The bean is final so the click handler keeps the row it was bound with; a rebind
            // replaces the handler.
            final ArtucleBean.DataBean bean = mList.get(position);
            NewsHolder newsHolder = (NewsHolder) holder;
            // Below, appending three zeros turns the seconds into milliseconds: "86400" becomes
            // 86400000, one day after the epoch, which is then formatted in the device's time
            // zone.
            newsHolder.titleTv.setText(bean.getTitle());
            // time is in seconds
            newsHolder.timeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(bean.getTime() + "000"))));
            Glide.with(context).load("http://photo.homecare.example/photo/get/" + bean.getPhoto())
                    .placeholder(R.drawable.common_pic_default_icon).into(newsHolder.picImg);
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after binding still takes
                    // effect.
                    if (listener != null) {
                        listener.onItemClick(bean);
                    } else {
                        Intent intent = new Intent(context, HomeNewsActivity.class);
                        // An empty token is sent when no account has been saved.
                        intent.putExtra("token", context.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", ""));
                        intent.putExtra("newsId", bean.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView titleTv;
        TextView timeTv;

        public NewsHolder(View itemView) {
            super(itemView);
            picImg = (ImageView) itemView.findViewById(R.id.id_news_pic);
            titleTv = (TextView) itemView.findViewById(R.id.id_news_title);
            timeTv = (TextView) itemView.findViewById(R.id.id_news_time);
        }
    }
}
