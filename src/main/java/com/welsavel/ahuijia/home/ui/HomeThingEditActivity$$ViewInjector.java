/*
 * Binds the edit screen's layout views into the activity's fields and routes five of them to the
 * activity's single onClick handler. inject looks up each view by id in the given source, casts it
 * to the field's declared type and stores it on the target. reset clears the same ten fields so
 * the activity no longer holds the views. inject must run after the layout is set on the source,
 * and reset mirrors it field for field, so adding a bound view means changing both methods.
 */
package com.welsavel.ahuijia.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class HomeThingEditActivity$$ViewInjector<T extends com.welsavel.ahuijia.home.ui.HomeThingEditActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent from the layout, so every view bound here must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.id_toptitle_tv, "field 'mToptitleTv'");
        target.mToptitleTv = finder.castView(view, R.id.id_toptitle_tv, "field 'mToptitleTv'");
        view = finder.findRequiredView(source, R.id.id_title_et, "field 'mTitleEt'");
        target.mTitleEt = finder.castView(view, R.id.id_title_et, "field 'mTitleEt'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_push_tv, "field 'mPushTv'");
        target.mPushTv = finder.castView(view, R.id.id_push_tv, "field 'mPushTv'");
        // The back row both fills a field and forwards taps to onClick, which is why its
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.id_back_lin, "field 'idBackLin' and method 'onClick'");
        target.idBackLin = finder.castView(view, R.id.id_back_lin, "field 'idBackLin'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // finished dispatching, so a quick double tap reaches onClick once. All five clickable
        // views share this wrapper and the same target method, which tells them apart by view id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_right_tv, "field 'idRightTv' and method 'onClick'");
        target.idRightTv = finder.castView(view, R.id.id_right_tv, "field 'idRightTv'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_time_lin, "field 'idTimeLin' and method 'onClick'");
        target.idTimeLin = finder.castView(view, R.id.id_time_lin, "field 'idTimeLin'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_push_lin, "field 'idPushLin' and method 'onClick'");
        target.idPushLin = finder.castView(view, R.id.id_push_lin, "field 'idPushLin'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_voice_lin, "field 'idVoiceLin' and method 'onClick'");
        target.idVoiceLin = finder.castView(view, R.id.id_voice_lin, "field 'idVoiceLin'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        // The voice label is bound only as a field; taps are taken by its row above.
        view = finder.findRequiredView(source, R.id.id_voice_tv, "field 'idVoiceTv'");
        target.idVoiceTv = finder.castView(view, R.id.id_voice_tv, "field 'idVoiceTv'");
      }

  /**
   * Clears the fields in the same order inject set them, releasing the view references when the
   * activity calls ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.mToptitleTv = null;
    target.mTitleEt = null;
    target.mTimeTv = null;
    target.mPushTv = null;
    target.idBackLin = null;
    target.idRightTv = null;
    target.idTimeLin = null;
    target.idPushLin = null;
    target.idVoiceLin = null;
    target.idVoiceTv = null;
  }
}
