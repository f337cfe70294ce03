/*
 * Binds HomeThingActivity's calendar and title fields to views found in the given source, and
 * sends clicks on the back, title-bar and add views to the activity's onClick, which switches on
 * the view id. inject must run after the content view is set so that these lookups succeed, and
 * reset nulls the two fields again.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;
import com.welsavel.library.widget.calendar.KCalendar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeThingActivity$$ViewInjector<T extends HomeThingActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
      // findRequiredView fails with the quoted description when the id is missing, so every id
      // here must exist in the layout.
      view = finder.findRequiredView(source, R.id.id_calendarview, "field 'mCalendarview'");
      target.mCalendarview = finder.castView(view, R.id.id_calendarview, "field 'mCalendarview'");
      view = finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'mToptitleTv'");
      target.mToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'mToptitleTv'");
      view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
      // The debouncing listener ignores a click that comes too soon after the one before it, then
      // hands the view to onClick.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        }
      );
      view = finder.findRequiredView(source, R.id.id_top_lin, "method 'onClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        }
      );
      view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        }
      );
    }

  /**
   * Only the two fields are cleared, and the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mCalendarview = null;
    target.mToptitleTv = null;
  }
}
