/*
 * Checks device-add input before handing it to MoreDeviceAddModle, and routes the model's
 * DeviceAddEntity or error text back to DeviceAddView. The code lookup and the confirm step share
 * one success callback, so the view gets setSuccessView for either of them. After destrory nulls
 * the view, late model callbacks are dropped by the null checks in success and faild.
 */
package com.welsavel.ahuijia.more.present;

import android.content.Context;
import android.text.TextUtils;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;
import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;
import com.welsavel.ahuijia.more.model.MoreDeviceAddModle;
import com.welsavel.ahuijia.more.view.DeviceAddView;

public class MoreDeviceAddimpl implements MoreDeviceAddInterface, BasePresenterListerner<DeviceAddEntity> {
    MoreDeviceAddModle mMoreDeviceAddModle;
    Context mContext;
    DeviceAddView mDeviceView;

    public MoreDeviceAddimpl(Context context, DeviceAddView deviceView) {
        this.mMoreDeviceAddModle = new MoreDeviceAddModle(this);
        mContext = context;
        mDeviceView = deviceView;
    }


    @Override
    public void loadDataOfModel(int type, String deviceCode) {
        // An empty or null code never reaches the model; the view shows a prompt instead.
        if (TextUtils.isEmpty(deviceCode))
            mDeviceView.showMessage("设备号不能为空");
        else
            mMoreDeviceAddModle.deviceCode(type, deviceCode);
    }

    @Override
    public void destrory() {
        mMoreDeviceAddModle = null;
        mDeviceView = null;
    }

    @Override
    public void sureAdd(int type, DeviceCodeEntity deviceCode) {
        // Name is checked before call, so with both blank only the name prompt shows; deviceCode
        // itself must be non-null.
        if (TextUtils.isEmpty(deviceCode.getName()))
            mDeviceView.showMessage("姓名不能为空");
        else if(TextUtils.isEmpty(deviceCode.getCall()))
            mDeviceView.showMessage("称呼不能为空");
        else
            mMoreDeviceAddModle.sureAdd(type, deviceCode);
    }

    @Override
    public void success(DeviceAddEntity result) {
        if (mDeviceView != null)
            mDeviceView.setSuccessView(result);
    }

    @Override
    public void faild(String message) {
        if (mDeviceView != null)
            mDeviceView.showMessage(message);
    }
}
