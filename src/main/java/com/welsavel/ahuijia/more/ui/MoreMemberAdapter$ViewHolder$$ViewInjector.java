/*
 * Binds one member row's picture, delete icon and name views into the adapter's ViewHolder, using
 * the row view as source. Each id is required, so a row layout without one fails at binding time.
 * reset nulls all three so the holder keeps no views.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.utils.EnwaliImage;

public class MoreMemberAdapter$ViewHolder$$ViewInjector<T extends MoreMemberAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
        target.mPicImg = finder.castView(view, R.id.id_pic_img,
                "field 'mPicImg'");
        view = finder.findRequiredView(source, R.id.id_del_img, "field 'mDelImg'");
        target.mDelImg = finder.castView(view, R.id.id_del_img,
                "field 'mDelImg'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv,
                "field 'mNameTv'");
    }

    @Override
    public void reset(T target) {
        target.mPicImg = null;
        target.mDelImg = null;
        target.mNameTv = null;
    }
}
