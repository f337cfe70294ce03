/*
 * Binds HomeCameraActivity's views for ButterKnife. inject looks up each id in source, casts the
 * view to the field's type and stores it on the target. It also routes clicks on the push and back
 * views to target.onClick, and reset clears the three fields.
 */
package com.welsavel.ahuijia.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class HomeCameraActivity$$ViewInjector<T extends com.welsavel.ahuijia.home.ui.HomeCameraActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that error.
    view = finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'mToptitleTv'");
    target.mToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'mToptitleTv'");
    view = finder.findRequiredView(source, R.id.id_push_tv, "field 'mPushTv' and method 'onClick'");
    target.mPushTv = finder.castView(view, R.id.id_push_tv, "field 'mPushTv'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its next
    // posted task, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mToptitleTv = null;
    target.mPushTv = null;
    target.mRecyclerview = null;
  }
}
