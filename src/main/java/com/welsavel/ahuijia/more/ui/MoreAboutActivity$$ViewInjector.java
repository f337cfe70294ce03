/*
 * Binds MoreAboutActivity's three text views and its back control by resource id, and clears the
 * view fields again in reset. Each lookup uses findRequiredView, so a layout lacking any of these
 * ids fails during inject rather than leaving a null field.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreAboutActivity$$ViewInjector<T extends MoreAboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'");
    target.tvBanben = finder.castView(view, R.id.tv_banben, "field 'tvBanben'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks arriving in the same frame, so a double tap
    // runs onClick, and thus finish, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view.
   */
  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvBanben = null;
    target.tvPhone = null;
  }
}
