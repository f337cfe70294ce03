/*
 * Connects the order-detail screen's layout views to its fields and routes the back row and the
 * pay button to its onClick. inject looks up each required id in the source, casts it to the
 * field's declared type and assigns it. The two clickable views are stored and also get a
 * debouncing listener. reset clears every field it assigned.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreOrderDetailActivity$$ViewInjector<T extends com.welsavel.ahuijia.more.ui.MoreOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rootlay, "field 'mRootlay'");
    target.mRootlay = finder.castView(view, R.id.id_rootlay, "field 'mRootlay'");
    // This view is both stored in a field and made clickable, so the one lookup serves both; the
    // description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.id_back_lin, "field 'idBackLin' and method 'onClick'");
    // The cast targets the field's declared type, a LinearLayout; a view of another type here
    // fails at this point instead of later.
    target.idBackLin = finder.castView(view, R.id.id_back_lin, "field 'idBackLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'idToptitleTv'");
    target.idToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'idToptitleTv'");
    // Each text view below is looked up the same way; a missing id in the layout stops injection
    // at that line.
    view = finder.findRequiredView(source, R.id.tv_payTyp, "field 'tvPayTyp'");
    target.tvPayTyp = finder.castView(view, R.id.tv_payTyp, "field 'tvPayTyp'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.tv_transport_price, "field 'tvTransportPrice'");
    target.tvTransportPrice = finder.castView(view, R.id.tv_transport_price, "field 'tvTransportPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    // The pay button gets the same pairing as the back row. Its onClick opens the payment popup.
    view = finder.findRequiredView(source, R.id.id_pay_tv, "field 'idPayTv' and method 'onClick'");
    target.idPayTv = finder.castView(view, R.id.id_pay_tv, "field 'idPayTv'");
    // Clicks pass through the debouncing wrapper, so a quick double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all thirteen fields set in inject; the two click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mRootlay = null;
    target.idBackLin = null;
    target.idToptitleTv = null;
    target.tvPayTyp = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.tvShopPrice = null;
    target.tvTransportPrice = null;
    target.tvAllPrice = null;
    target.idPayTv = null;
  }
}
