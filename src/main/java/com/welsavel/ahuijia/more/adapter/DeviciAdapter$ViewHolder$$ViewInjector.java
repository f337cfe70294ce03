/*
 * Binds the name, device-number and delete views of one device row to DeviciAdapter.ViewHolder's
 * fields, and reset clears them. Each lookup through the finder is required, and each cast must
 * match the field's declared type.
 */
package com.welsavel.ahuijia.more.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;

public class DeviciAdapter$ViewHolder$$ViewInjector<T extends DeviciAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs from the holder's constructor, so getView can use the fields right away.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'idNameTv'");
    target.idNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'idNameTv'");
    view = finder.findRequiredView(source, R.id.id_devicenum_tv, "field 'idDevicenumTv'");
    target.idDevicenumTv = (TextView) finder.castView(view, R.id.id_devicenum_tv, "field 'idDevicenumTv'");
    view = finder.findRequiredView(source, R.id.id_del_lin, "field 'del'");
    target.del = (LinearLayout) finder.castView(view, R.id.id_del_lin, "field 'del'");
  }

  @Override public void reset(T target) {
    target.idNameTv = null;
    target.idDevicenumTv = null;
    target.del = null;
  }
}
