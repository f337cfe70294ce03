/*
 * Performs the two network calls of sign-up. One GET asks the server to send a verification code
 * to a phone number. The other submits phone, code and push id to register. The presenter is
 * passed in twice: as base listener for the registration reply, and as RegListener for the code
 * reply. Registration replies are parsed with Gson into RegBackDataEntity and passed to success.
 * The code reply is read with org.json and its code field is passed to setSuccess.
 */
package com.welsavel.ahuijia.index.model;

import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.index.bean.RegBackDataEntity;
import com.welsavel.ahuijia.index.bean.RegParamEntity;
import com.welsavel.ahuijia.index.listener.RegListener;
import com.welsavel.ahuijia.index.present.RegPresentimpl;
import com.welsavel.ahuijia.index.ui.RegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegModeimpl implements RegModleInterface {
    /**
     * Receives the registration outcome through success and faild.
     */
    BasePresenterListerner mListerner;
    /**
     * Receives the verification code through setSuccess and code-request failures through faild.
     */
    RegListener mreglistener;


    public RegModeimpl(RegPresentimpl regPresentimpl, RegListener reglistener) {
        mListerner=regPresentimpl;
        mreglistener=reglistener;
    }

    @Override
    public void requestRegData(RegParamEntity param) {
        RequestParams params = new RequestParams("https://api.app.example/Api/AppSign/Sign");
        params.addParameter("phone" , param.getPhone());
        // getAuthCode is dereferenced here, so a null code throws before any request is made; the
        // presenter's empty check keeps that off its own path.
        params.addParameter("authCode" , param.getAuthCode().toString());
        params.addParameter("jiguangid" , param.getJiguangid());
        // clientId is sent only when the static RegisterActivity.TYPE equals 1; for any other
        // value the parameter is left out.
        if(RegisterActivity.TYPE==1){
            params.addParameter("clientId", param.getClientId());
        }
        // log only the address, the parameters carry the verification code
        Log.d("RegModeimpl", "注册链接：" +params.getUri());
        x.http().get(params, new Callback.CommonCallback<String>() {
            private String mInfo;
            private RegBackDataEntity mRegBackDataEntity;

            @Override
            public void onSuccess(String result) {
                Log.e("requestRegData", "result: " + result);
                Gson gson = new Gson();
                mRegBackDataEntity = gson.fromJson(result, RegBackDataEntity.class);
                if (RegisterActivity.TYPE==1){
                }
                mListerner.success(mRegBackDataEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               // mRegBackDataEntity is assigned only in onSuccess, so an error before any reply
               // finds it null and the exception message is reported instead.
               mListerner.faild(mRegBackDataEntity != null ? mRegBackDataEntity.getInfo() : ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /*获取验证码*/
    @Override
    public void requestAuthCode(String phone) {
        RequestParams params=new RequestParams("https://api.app.example/Api/AppSign/sendMessage");
        params.addParameter("phone",phone);
        Log.d("RegModeimpl", "====验证码链接：" +params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            private String mFlag;
            private String mInfo;

            @Override
            public void onSuccess(String result) {
                // the response carries the verification code, so it is not logged
                Log.d("RegModeimpl", "====result received");
                try {
                    JSONObject codeobj=new JSONObject(result);
                     // optString does not throw on a missing key, but getString for code does, so
                     // a reply without code goes to the catch below.
                     mFlag=codeobj.optString("flag");
                     mInfo=codeobj.optString("info");
                    String code  =codeobj.getString("code");
                    mreglistener.setSuccess(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // mInfo is set before code is read, so when only code is missing the server's
                    // info text is shown. If the body is not JSON at all, mInfo is still null on
                    // this fresh callback and the exception message is used.
                    mreglistener.faild(mInfo != null ? mInfo : e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               mreglistener.faild(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
