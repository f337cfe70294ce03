/*
 * Wires MessageUserInfoActivity's thirteen profile views from the layout into its fields, and
 * sends taps on the back row to the activity's onClick through a debounced listener. inject must
 * run after the layout is set, because every lookup requires the view to exist. reset sets the
 * view fields back to null.
 */
package com.welsavel.ahuijia.message.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MessageUserInfoActivity$$ViewInjector<T extends com.welsavel.ahuijia.message.ui.MessageUserInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description, which names the field, when the id is missing
    // from the source. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.id_device_tv, "field 'mDeviceTv'");
    target.mDeviceTv = finder.castView(view, R.id.id_device_tv, "field 'mDeviceTv'");
    view = finder.findRequiredView(source, R.id.id_device_lin, "field 'mDeviceLin'");
    target.mDeviceLin = finder.castView(view, R.id.id_device_lin, "field 'mDeviceLin'");
    view = finder.findRequiredView(source, R.id.id_searal_tv, "field 'mSearalTv'");
    target.mSearalTv = finder.castView(view, R.id.id_searal_tv, "field 'mSearalTv'");
    view = finder.findRequiredView(source, R.id.id_searal_lin, "field 'mSearalLin'");
    target.mSearalLin = finder.castView(view, R.id.id_searal_lin, "field 'mSearalLin'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_name_lin, "field 'mNameLin'");
    target.mNameLin = finder.castView(view, R.id.id_name_lin, "field 'mNameLin'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.id_phone_lin, "field 'mPhoneLin'");
    target.mPhoneLin = finder.castView(view, R.id.id_phone_lin, "field 'mPhoneLin'");
    view = finder.findRequiredView(source, R.id.id_cardno_tv, "field 'mCardnoTv'");
    target.mCardnoTv = finder.castView(view, R.id.id_cardno_tv, "field 'mCardnoTv'");
    view = finder.findRequiredView(source, R.id.id_cardno_lin, "field 'mCardnoLin'");
    target.mCardnoLin = finder.castView(view, R.id.id_cardno_lin, "field 'mCardnoLin'");
    view = finder.findRequiredView(source, R.id.id_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.id_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.id_addr_lin, "field 'mAddrLin'");
    target.mAddrLin = finder.castView(view, R.id.id_addr_lin, "field 'mAddrLin'");
    view = finder.findRequiredView(source, R.id.id_msg_detail_tv, "field 'mMsgDetailTv'");
    target.mMsgDetailTv = finder.castView(view, R.id.id_msg_detail_tv, "field 'mMsgDetailTv'");
    // The description says "method" because this view is looked up only to attach the click
    // handler; it is never stored in a field.
    view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the view fields are cleared; the back row keeps its click listener.
   */
  @Override public void reset(T target) {
    target.mDeviceTv = null;
    target.mDeviceLin = null;
    target.mSearalTv = null;
    target.mSearalLin = null;
    target.mNameTv = null;
    target.mNameLin = null;
    target.mPhoneTv = null;
    target.mPhoneLin = null;
    target.mCardnoTv = null;
    target.mCardnoLin = null;
    target.mAddrTv = null;
    target.mAddrLin = null;
    target.mMsgDetailTv = null;
  }
}
