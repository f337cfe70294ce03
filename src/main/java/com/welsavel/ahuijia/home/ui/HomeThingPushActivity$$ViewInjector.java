/*
 * Connects HomeThingPushActivity to its layout by id once the layout is set. It stores the title
 * text view and the list view in the target's fields. It also attaches click listeners to the back
 * view and the right-hand view, and both forward to the target's onClick. The description string
 * passed with each lookup names the field or method to report if that id is missing from the
 * layout.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class HomeThingPushActivity$$ViewInjector<T extends HomeThingPushActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'mToptitleTv'");
    target.mToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'mToptitleTv'");
    view = (View) finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // fast double tap calls onClick only once.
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

  /**
   * Only the two field references are cleared; the click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.mToptitleTv = null;
    target.mListview = null;
  }
}
