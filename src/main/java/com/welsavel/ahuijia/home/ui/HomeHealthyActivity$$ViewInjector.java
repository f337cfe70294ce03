/*
 * Binds the report screen's view fields and click handlers. inject finds each required view in
 * source by resource id, casts it to the field's type and assigns it to the target. For the back
 * row and the five shrink arrows it also attaches a debouncing listener that forwards the click to
 * target.onClick. reset nulls every field that inject assigned. inject only works once the layout
 * holding these ids has been set on source, so it must run after setContentView.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

/**
 * T is bounded by HomeHealthyActivity so inject and reset can write the activity's package-private
 * fields directly.
 */
public class HomeHealthyActivity$$ViewInjector<T extends HomeHealthyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws if the id is missing, using the quoted description in the error
   * message. castView fails if the found view is not the field's declared type, so a layout change
   * can break the screen at this call.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rosediagramview, "field 'mRosediagramview'");
    target.mRosediagramview = finder.castView(view, R.id.id_rosediagramview, "field 'mRosediagramview'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.person, "field 'person'");
    target.person = finder.castView(view, R.id.person, "field 'person'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
    view = finder.findRequiredView(source, R.id.fl_error_item, "field 'flErrorItem'");
    target.flErrorItem = finder.castView(view, R.id.fl_error_item, "field 'flErrorItem'");
    view = finder.findRequiredView(source, R.id.ll_zongjie, "field 'llZongjie'");
    target.llZongjie = finder.castView(view, R.id.ll_zongjie, "field 'llZongjie'");
    // The description names both the field and the onClick method, so an error for a missing back
    // row points at both bindings.
    view = finder.findRequiredView(source, R.id.id_back_lin, "field 'idBackLin' and method 'onClick'");
    target.idBackLin = finder.castView(view, R.id.id_back_lin, "field 'idBackLin'");
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on unchanged because onClick chooses its branch from the
          // view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.liveContent, "field 'liveContent'");
    target.liveContent = finder.castView(view, R.id.liveContent, "field 'liveContent'");
    view = finder.findRequiredView(source, R.id.answerContent, "field 'answerContent'");
    target.answerContent = finder.castView(view, R.id.answerContent, "field 'answerContent'");
    view = finder.findRequiredView(source, R.id.healthContent, "field 'healthContent'");
    target.healthContent = finder.castView(view, R.id.healthContent, "field 'healthContent'");
    view = finder.findRequiredView(source, R.id.recreationContent, "field 'recreationContent'");
    target.recreationContent = finder.castView(view, R.id.recreationContent, "field 'recreationContent'");
    view = finder.findRequiredView(source, R.id.talkContent, "field 'talkContent'");
    target.talkContent = finder.castView(view, R.id.talkContent, "field 'talkContent'");
    // All five shrink arrows use the same pattern and share the activity's single onClick, which
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.live_shrink, "field 'liveShrink' and method 'onClick'");
    target.liveShrink = finder.castView(view, R.id.live_shrink, "field 'liveShrink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.answer_shrink, "field 'answerShrink' and method 'onClick'");
    target.answerShrink = finder.castView(view, R.id.answer_shrink, "field 'answerShrink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.health_shrink, "field 'healthShrink' and method 'onClick'");
    target.healthShrink = finder.castView(view, R.id.health_shrink, "field 'healthShrink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recreation_shrink, "field 'recreationShrink' and method 'onClick'");
    target.recreationShrink = finder.castView(view, R.id.recreation_shrink, "field 'recreationShrink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.talk_shrink, "field 'talkShrink' and method 'onClick'");
    target.talkShrink = finder.castView(view, R.id.talk_shrink, "field 'talkShrink'");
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
   * Nulls all 17 view fields so the activity no longer holds its views. Listeners already set on
   * those views are not removed.
   */
  @Override public void reset(T target) {
    target.mRosediagramview = null;
    target.time = null;
    target.person = null;
    target.item = null;
    target.flErrorItem = null;
    target.llZongjie = null;
    target.idBackLin = null;
    target.liveContent = null;
    target.answerContent = null;
    target.healthContent = null;
    target.recreationContent = null;
    target.talkContent = null;
    target.liveShrink = null;
    target.answerShrink = null;
    target.healthShrink = null;
    target.recreationShrink = null;
    target.talkShrink = null;
  }
}
