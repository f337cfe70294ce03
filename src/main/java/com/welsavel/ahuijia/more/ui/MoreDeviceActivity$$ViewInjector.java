/*
 * Binds MoreDeviceActivity's list view and add label by id, and wires the back control to onClick
 * through a debouncing listener; reset clears only the two fields.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreDeviceActivity$$ViewInjector<T extends MoreDeviceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    // This listener stays attached after reset.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mListview = null;
    target.tv_add = null;
  }
}
