/*
 * Binds the add-device screen's views to the fields of MoreDeviceAddActivity and routes clicks on
 * seven of them to its single onClick method, using ButterKnife's Finder. inject looks up each
 * view by resource id in the source, casts it to the field's type, assigns it and, where needed,
 * attaches a click listener. reset clears the same eleven fields so the activity stops holding the
 * views. The activity's ButterKnife.inject(this) call runs after setContentView, so the ids exist
 * when inject looks them up.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreDeviceAddActivity$$ViewInjector<T extends com.welsavel.ahuijia.more.ui.MoreDeviceAddActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and the method so that the failure message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.id_scan_tv, "field 'mIdScanTv' and method 'onClick'");
    target.mIdScanTv = (TextView) finder.castView(view, R.id.id_scan_tv, "field 'mIdScanTv'");
    // A DebouncingOnClickListener drops a click that arrives before an earlier click has finished
    // being handled. A quick double tap therefore reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The code field gets no click listener here. The activity adds its own listener later, in
    // setSuccessView, after an error reply.
    view = finder.findRequiredView(source, R.id.id_editcode_et, "field 'mIdEditcodeEt'");
    target.mIdEditcodeEt = (EditText) finder.castView(view, R.id.id_editcode_et, "field 'mIdEditcodeEt'");
    view = finder.findRequiredView(source, R.id.id_choice_tv, "field 'mIdChoiceTv' and method 'onClick'");
    target.mIdChoiceTv = (TextView) finder.castView(view, R.id.id_choice_tv, "field 'mIdChoiceTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_username_et, "field 'mIdUsernameEt'");
    target.mIdUsernameEt = (EditText) finder.castView(view, R.id.id_username_et, "field 'mIdUsernameEt'");
    view = finder.findRequiredView(source, R.id.id_usertype_lin, "field 'mIdUsertypeLin' and method 'onClick'");
    target.mIdUsertypeLin = (LinearLayout) finder.castView(view, R.id.id_usertype_lin, "field 'mIdUsertypeLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_usertype_ev, "field 'mIdUsertypeEv'");
    target.mIdUsertypeEv = (EditText) finder.castView(view, R.id.id_usertype_ev, "field 'mIdUsertypeEv'");
    view = finder.findRequiredView(source, R.id.id_read_img, "field 'mIdReadImg' and method 'onClick'");
    target.mIdReadImg = (ImageView) finder.castView(view, R.id.id_read_img, "field 'mIdReadImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mIdReadLin is only bound to a field and has no click handling.
    view = finder.findRequiredView(source, R.id.id_read_lin, "field 'mIdReadLin'");
    target.mIdReadLin = (LinearLayout) finder.castView(view, R.id.id_read_lin, "field 'mIdReadLin'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast means the view with id iv_back must be a LinearLayout in the layout, or castView
    // fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. Listeners already set on the views stay attached to
   * them.
   */
  @Override public void reset(T target) {
    target.mIdScanTv = null;
    target.mIdEditcodeEt = null;
    target.mIdChoiceTv = null;
    target.mIdUsernameEt = null;
    target.mIdUsertypeLin = null;
    target.mIdUsertypeEv = null;
    target.mIdReadImg = null;
    target.mIdReadLin = null;
    target.mTvRule = null;
    target.mTvSure = null;
    target.iv_back = null;
  }
}
