/*
 * Binds the home screen's views to the fields of a HomeFragment and sends taps on eight of those
 * views to its onClick method. inject looks up each view by id in source through the Finder, casts
 * it to the field's type and stores it on the target. Where a click handler is bound, it then
 * attaches a debouncing listener. reset nulls the same sixteen fields. inject must run after the
 * layout is inflated and before any field is read.
 */
package com.welsavel.ahuijia.home.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rd.PageIndicatorView;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.utils.EnwaliImage;
import com.welsavel.ahuijia.widget.MyScrollview;
import com.welsavel.ahuijia.widget.recyclerviewManager.MyRecyclerView;

/**
 * The type bound T lets the injector write HomeFragment's package-private fields directly, for
 * HomeFragment or any subclass.
 */
public class HomeFragment$$ViewInjector<T extends com.welsavel.ahuijia.home.ui.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the view tree to search. The single local view is reused for every lookup, so each
   * listener must be set right after its own findRequiredView, before the next lookup overwrites
   * view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description only
    // feeds that error message, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.id_select_person_tv, "field 'mSelectPersonTv'");
    // castView casts to the field's declared type. A layout element of a different type under this
    // id fails here with the same description.
    target.mSelectPersonTv = finder.castView(view, R.id.id_select_person_tv, "field 'mSelectPersonTv'");
    view = finder.findRequiredView(source, R.id.id_select_person_view, "field 'mSelectPersonView'");
    target.mSelectPersonView = finder.castView(view, R.id.id_select_person_view, "field 'mSelectPersonView'");
    view = finder.findRequiredView(source, R.id.id_advview, "field 'mAdvview'");
    target.mAdvview = finder.castView(view, R.id.id_advview, "field 'mAdvview'");
    view = finder.findRequiredView(source, R.id.id_report_tv, "field 'mReportTv'");
    target.mReportTv = finder.castView(view, R.id.id_report_tv, "field 'mReportTv'");
    // This view gets both a field and the click handler, which is why its description names both.
    view = finder.findRequiredView(source, R.id.id_bew_more_tv, "field 'mNewMoreTv' and method 'onClick'");
    target.mNewMoreTv = finder.castView(view, R.id.id_bew_more_tv, "field 'mNewMoreTv'");
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every bound view calls the same target.onClick, which tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
    target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = finder.castView(view, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    view = finder.findRequiredView(source, R.id.id_report_more_tv, "field 'idReportMoreTv' and method 'onClick'");
    target.idReportMoreTv = finder.castView(view, R.id.id_report_more_tv, "field 'idReportMoreTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_report_lin, "field 'idReportLin'");
    target.idReportLin = finder.castView(view, R.id.id_report_lin, "field 'idReportLin'");
    view = finder.findRequiredView(source, R.id.id_report_pic, "field 'idReportPic'");
    target.idReportPic = finder.castView(view, R.id.id_report_pic, "field 'idReportPic'");
    view = finder.findRequiredView(source, R.id.id_report_name, "field 'idReportName'");
    target.idReportName = finder.castView(view, R.id.id_report_name, "field 'idReportName'");
    view = finder.findRequiredView(source, R.id.id_report_time, "field 'idReportTime'");
    target.idReportTime = finder.castView(view, R.id.id_report_time, "field 'idReportTime'");
    view = finder.findRequiredView(source, R.id.id_report_state, "field 'idReportState'");
    target.idReportState = finder.castView(view, R.id.id_report_state, "field 'idReportState'");
    view = finder.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onClick'");
    target.llReport = finder.castView(view, R.id.ll_report, "field 'llReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_all_unread_view, "field 'mAllUnreadView'");
    target.mAllUnreadView = finder.castView(view, R.id.id_all_unread_view, "field 'mAllUnreadView'");
    // The five rows from here on have no field, only a listener, so reset has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.id_select_person_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_see_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_thing_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_camera_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_healthy_lin, "method 'onClick'");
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
   * Only the fields are cleared. The click listeners stay on the views and keep their reference to
   * target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.mSelectPersonTv = null;
    target.mSelectPersonView = null;
    target.mAdvview = null;
    target.mReportTv = null;
    target.mNewMoreTv = null;
    target.rvNews = null;
    target.sv = null;
    target.pageIndicatorView = null;
    target.idReportMoreTv = null;
    target.idReportLin = null;
    target.idReportPic = null;
    target.idReportName = null;
    target.idReportTime = null;
    target.idReportState = null;
    target.llReport = null;
    target.mAllUnreadView = null;
  }
}
