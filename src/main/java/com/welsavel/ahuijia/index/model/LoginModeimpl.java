/*
 * Sends the device code as a POST form parameter to the sign-in endpoint and reports the outcome
 * to the presenter given at construction. The xUtils callback parses the JSON reply with Gson into
 * DeviceAddEntity and forwards it to success. Transport errors go to faild with the exception
 * message. Cancellation and completion are ignored.
 */
package com.welsavel.ahuijia.index.model;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.index.present.LoginPresenterImpl;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginModeimpl implements LoginModeInterface {
    /**
     * Held as the raw listener type, so success receives the parsed entity without a generic type
     * check.
     */
    BasePresenterListerner mBasePresenterListerner;
    public LoginModeimpl(LoginPresenterImpl loginPresenter) {
        mBasePresenterListerner = loginPresenter;
    }

    @Override
    public void requestLogin(String deviceCode) {
        RequestParams params = new RequestParams("https://api.app.example/Api/AppSign/code");
        params.addParameter("deviceCode",deviceCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                DeviceAddEntity entity = gson.fromJson(result,DeviceAddEntity.class);
                mBasePresenterListerner.success(entity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mBasePresenterListerner.faild(ex.getMessage());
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
