/*
 * Binds the seven views of one order row to the fields of an AllordersAdapter.MyViewHolder, and
 * clears them again. inject looks up each id in source through the finder and casts the view to
 * the field's type; the string names the field if a lookup or cast fails. reset nulls the same
 * fields so the holder stops holding the row's views. Both methods must cover the same fields, and
 * each id must match the type declared on the holder.
 */
package com.welsavel.ahuijia.more.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;

public class AllordersAdapter$MyViewHolder$$ViewInjector<T extends AllordersAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Called from MyViewHolder's constructor through ButterKnife.inject with the row view as source,
   * so every field is set before onBindViewHolder reads it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'id_pic_img'");
    target.id_pic_img = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'id_pic_img'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'idNameTv'");
    target.idNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'idNameTv'");
    view = finder.findRequiredView(source, R.id.id_price_tv, "field 'idPriceTv'");
    target.idPriceTv = (TextView) finder.castView(view, R.id.id_price_tv, "field 'idPriceTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'idTimeTv'");
    target.idTimeTv = (TextView) finder.castView(view, R.id.id_time_tv, "field 'idTimeTv'");
    view = finder.findRequiredView(source, R.id.id_num_tv, "field 'idNumTv'");
    target.idNumTv = (TextView) finder.castView(view, R.id.id_num_tv, "field 'idNumTv'");
    view = finder.findRequiredView(source, R.id.id_order_detail_tv, "field 'idOrderDetailTv'");
    target.idOrderDetailTv = (TextView) finder.castView(view, R.id.id_order_detail_tv, "field 'idOrderDetailTv'");
    view = finder.findRequiredView(source, R.id.id_pay_tv, "field 'idPayTv'");
    target.idPayTv = (TextView) finder.castView(view, R.id.id_pay_tv, "field 'idPayTv'");
  }

  /**
   * Clears exactly the fields inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.id_pic_img = null;
    target.idNameTv = null;
    target.idPriceTv = null;
    target.idTimeTv = null;
    target.idNumTv = null;
    target.idOrderDetailTv = null;
    target.idPayTv = null;
  }
}
