/*
 * Connects the order-list screen's layout views to its fields and routes its clickable rows to its
 * single click handler. inject looks up each id in the given source, casts it to the field's type
 * where needed, and stores it on the target. It then wraps the four clickable rows in debouncing
 * listeners that all call target.onClick. reset later clears the stored fields.
 */
package com.welsavel.ahuijia.more.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreOrderActivity$$ViewInjector<T extends com.welsavel.ahuijia.more.ui.MoreOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.id_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.id_all_tv, "field 'mAllTv'");
    target.mAllTv = finder.castView(view, R.id.id_all_tv, "field 'mAllTv'");
    view = finder.findRequiredView(source, R.id.id_allpay_view, "field 'mAllView'");
    // The three underline views are kept as plain View, so no cast is applied to them.
    target.mAllView = view;
    view = finder.findRequiredView(source, R.id.id_unpay_tv, "field 'mUnpayTv'");
    target.mUnpayTv = finder.castView(view, R.id.id_unpay_tv, "field 'mUnpayTv'");
    view = finder.findRequiredView(source, R.id.id_unpay_view, "field 'mUnpayView'");
    target.mUnpayView = view;
    view = finder.findRequiredView(source, R.id.id_payed_tv, "field 'mPayedTv'");
    target.mPayedTv = finder.castView(view, R.id.id_payed_tv, "field 'mPayedTv'");
    view = finder.findRequiredView(source, R.id.id_payed_view, "field 'mPayedView'");
    target.mPayedView = view;
    // The back row and the three tab rows all go to the same target.onClick, which tells them
    // apart by view id; the debouncing wrapper drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_all_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_unpay_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_payed_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mViewpager = null;
    target.mAllTv = null;
    target.mAllView = null;
    target.mUnpayTv = null;
    target.mUnpayView = null;
    target.mPayedTv = null;
    target.mPayedView = null;
  }
}
