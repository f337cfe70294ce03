/*
 * Fills the three image fields of a HomeCameraAdapter row holder. inject looks up each view by its
 * resource id in the source view and casts it into the matching holder field. reset sets those
 * same fields back to null so the holder no longer references the views.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;

public class HomeCameraAdapter$ViewHolder$$ViewInjector<T extends HomeCameraAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the inflated row has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.id_addpic_img, "field 'mAddpicImg'");
    target.mAddpicImg = finder.castView(view, R.id.id_addpic_img, "field 'mAddpicImg'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_select_img, "field 'mSelectImg'");
    target.mSelectImg = finder.castView(view, R.id.id_select_img, "field 'mSelectImg'");
  }

  @Override public void reset(T target) {
    target.mAddpicImg = null;
    target.mPicImg = null;
    target.mSelectImg = null;
  }
}
