/*
 * Connects HomeThingVoiceActivity to its layout by id. It stores the tone list view in the ringLv
 * field. It also gives the back view and the right-hand view debouncing click listeners that
 * forward to the target's onClick. reset clears only ringLv.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class HomeThingVoiceActivity$$ViewInjector<T extends HomeThingVoiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ring_lv, "field 'ringLv'");
    target.ringLv = finder.castView(view, R.id.ring_lv, "field 'ringLv'");
    // The back and right views are looked up for their click bindings only; no field holds them.
    view = (View) finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_right_tv, "method 'onClick'");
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
    target.ringLv = null;
  }
}
