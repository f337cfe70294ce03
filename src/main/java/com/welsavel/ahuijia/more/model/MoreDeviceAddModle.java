/*
 * Runs the two network steps of adding a device with OkHttpUtils: deviceCode posts a scanned code
 * for checking, and sureAdd posts the bind request. Both report through one listener set by the
 * constructor. The check step maps the whole reply onto DeviceAddEntity with Gson and calls
 * success whatever the server's flag says, so the listener must read the flag itself. The bind
 * step reads flag, info and code by hand and builds the entity from them.
 */
package com.welsavel.ahuijia.more.model;

import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;
import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;
import com.welsavel.ahuijia.more.present.MoreDeviceAddimpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreDeviceAddModle implements MoreDeviceAddModleInterface {
    BasePresenterListerner mListerner;//获取data值的接口回调
    /**
     * Holds the argument of the most recent sureAdd call and is overwritten on each call.
     */
    DeviceCodeEntity mDeviceCodeEntity;

    public MoreDeviceAddModle(MoreDeviceAddimpl moreDeviceAddimpl) {
        this.mListerner = moreDeviceAddimpl;
    }

    /**
     * 检测二维码是否正确
     *
     * @param type
     * @param deviceCode
     */
    @Override
    public void deviceCode(int type, String deviceCode) {
        // The scanned code goes out as the twoCode form field, and the reply or error arrives on
        // the callbacks below.
        OkHttpUtils.post().url("https://api.backend.example/Api/AppSign/code")
                .addParams("twoCode", deviceCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mListerner.faild(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("MoreDeviceAddModle", "===result:" + response);
                Gson gson = new Gson();
                DeviceAddEntity deviceAddEntity = gson.fromJson(response, DeviceAddEntity.class);
                mListerner.success(deviceAddEntity);
            }
        });
    }

    /**
     * 绑定设备，把返回的flag、info和code交给回调
     * @param type
     * @param deviceCodeEntity
     */
    @Override
    public void sureAdd(int type, DeviceCodeEntity deviceCodeEntity) {
        // Stored in the field so the callback and later code see the same object; its token, name,
        // call and device id become the four form fields.
        mDeviceCodeEntity = deviceCodeEntity;
        Log.e("ContentValues", "deviceCode: " + mDeviceCodeEntity.getDeviceId());
        Log.e("ContentValues", "call: " + mDeviceCodeEntity.getCall());
        Log.e("ContentValues", "name: " + mDeviceCodeEntity.getName());
        OkHttpUtils.post().url("https://api.backend.example/Api/AppSign/bind")
                .addParams("token",  mDeviceCodeEntity.getToken())
                .addParams("name", mDeviceCodeEntity.getName())
                .addParams("call", mDeviceCodeEntity.getCall())
                .addParams("deviceCode",  mDeviceCodeEntity.getDeviceId())
                .build().execute(new StringCallback() {
           private String mFlag;
           private String mInfo;

            @Override
            public void onError(Call call, Exception e, int id) {
                mListerner.faild(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("ContentValues", "onResponse: "+response );
                    JSONObject obj = new JSONObject(response);
                    // optString returns a default instead of throwing for a missing key, so a
                    // reply without a flag still yields an entity; only a body that is not a JSON
                    // object reaches the catch.
                    mFlag = obj.optString("flag");
                    mInfo = obj.optString("info");

                    DeviceAddEntity  deviceAddEntity = new DeviceAddEntity();
                    deviceAddEntity.setFlag(mFlag);
                    deviceAddEntity.setInfo(mInfo);
                    deviceAddEntity.setCode(obj.optString("code"));
                    mListerner.success(deviceAddEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mListerner.faild(e.getMessage());
                }

            }
        });

    }
}
