/*
 * Connects HomeThingRepeatActivity to its layout by id. The back view and the right-hand view are
 * each stored in a field and given a click listener that forwards to the target's onClick. The
 * repeat list is stored in a field only. reset clears all three fields but leaves the listeners on
 * the views.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class HomeThingRepeatActivity$$ViewInjector<T extends HomeThingRepeatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click binding, so its description names both
    // for the missing-view report.
    view = (View) finder.findRequiredView(source, R.id.id_back_lin, "field 'idBackLin' and method 'onClick'");
    target.idBackLin = finder.castView(view, R.id.id_back_lin, "field 'idBackLin'");
    // The debouncing listener ignores repeat clicks until the first one is handled, so confirm
    // cannot return a result twice from one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_right_tv, "field 'idRightTv' and method 'onClick'");
    target.idRightTv = finder.castView(view, R.id.id_right_tv, "field 'idRightTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list is only stored here; the activity sets its adapter and item click handling in init.
    view = (View) finder.findRequiredView(source, R.id.repeot_lv, "field 'repeotLv'");
    target.repeotLv = finder.castView(view, R.id.repeot_lv, "field 'repeotLv'");
  }

  @Override public void reset(T target) {
    target.idBackLin = null;
    target.idRightTv = null;
    target.repeotLv = null;
  }
}
