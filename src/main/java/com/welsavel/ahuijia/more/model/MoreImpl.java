/*
 * Loads the profile of the user identified by the token. getData sends the token in an
 * asynchronous xUtils GET to the self-info endpoint and parses the reply into GetInfoBean with a
 * shared Gson. It then reports either the bean or the server's info message to the presenter
 * listener.
 */
package com.welsavel.ahuijia.more.model;

import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.GetInfoBean;
import com.welsavel.ahuijia.more.present.MorePresent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 获取个人信息
 */
public class MoreImpl implements MoreMoel {
    private BasePresenterListerner presenterListerner;
    /**
     * One Gson instance is created in the constructor and reused for every reply rather than built
     * anew per request.
     */
    private final Gson gson;

    public MoreImpl(MorePresent listent) {
        this.presenterListerner = listent;
        gson = new Gson();
    }

    @Override
    public void getData(int page, String token) {
        RequestParams params = new RequestParams("https://api.backend.example/Api/AppSelf/selfInfo");
        params.addBodyParameter("token", token);
        Log.e("###获取个人信息", params.toString() + "");
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                GetInfoBean getInfoBean = gson.fromJson(result, GetInfoBean.class);
                // Only an exact "success" flag counts as success; any other value passes the
                // server's info text to faild.
                if (getInfoBean.getFlag().equals("success")) {
                    presenterListerner.success(getInfoBean);
                } else {
                    presenterListerner.faild(getInfoBean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenterListerner.faild(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }



}
