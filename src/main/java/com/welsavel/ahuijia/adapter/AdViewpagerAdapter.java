/*
 * Feeds the home ad pager with full-size image pages loaded from the photo server. Each page is a
 * new ImageView, added on instantiate and removed on destroy. The ad list is read, not copied, and
 * an empty or null list yields no pages.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.bean.AdBean;

import java.util.List;

/**
 * Home ad carousel. It goes round: the page count is huge and page i shows ad i % size, so the
 * 5 s timer in HomeFragment can always move one page on.
 */
public class AdViewpagerAdapter extends PagerAdapter {

    private Context context;
    private List<AdBean.DataBean> data;

    public AdViewpagerAdapter(Context context, List<AdBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        // There are zero pages when there are no ads, so instantiateItem never divides by a size
        // of zero.
        return getDataSize() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The page index wraps onto the ad list: with 3 ads, page 7 shows ad 7 % 3 = 1.
        String url = "http://photo.homecare.example/photo/get/" + data.get(position % data.size()).getPhoto();
        Glide.with(context).load(url).placeholder(R.drawable.common_pic_default_icon).into(iv);
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
