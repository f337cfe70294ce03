/*
 * Binds the views of changeNameActivity once its layout is in place. inject looks up the title
 * text view and the name field by resource id and stores them on the target. It then routes clicks
 * on the back row and the finish button to the target's single onClick through debouncing
 * listeners, so rapid repeat taps are dropped. reset clears only the two stored fields and leaves
 * the click listeners on the views.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class changeNameActivity$$ViewInjector<T extends changeNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'idToptitleTv'");
    target.idToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'idToptitleTv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // findRequiredView throws if the id is not in the inflated layout, so a layout without these
    // ids fails at injection rather than later on click.
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_finsh, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.idToptitleTv = null;
    target.etName = null;
  }
}
