/*
 * Sends the same order-list request as the unfiltered loader but adds pay=0 to the parameters,
 * again with a page size of four. Replies are parsed into MyoderBean and passed to the listener.
 * Only a flag of exactly "success" reaches success; any other flag sends the server's info text to
 * faild. Network errors send the exception message to faild.
 */
package com.welsavel.ahuijia.more.model;

import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.more.present.AllOrderPresent2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllOrderImpl2 implements MoreMoel {
    private BasePresenterListerner listerner;
    /**
     * Captured at construction from shared preferences with an empty default, so a pad id stored
     * afterwards is not picked up.
     */
    String padId = AHJApplication.SP.getString("padId", "");

    /**
     * 获取订单列表
     */
    public AllOrderImpl2(AllOrderPresent2 listerner) {
        this.listerner = listerner;
    }

    @Override
    public void getData(int page, String token) {
        RequestParams params = new RequestParams("https://api.backend.example/Api/AppSelf/selfOrder");
        params.addBodyParameter("token", token);
        params.addBodyParameter("padId", padId);
        params.addBodyParameter("pay", "0");
        params.addBodyParameter("num", "4");
        // The page is sent as its decimal string; for example, page 2 becomes "2".
        params.addBodyParameter("page", page + "");

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.e("###订单列表", result.toString());
                Gson gson = new Gson();
                MyoderBean myoderBean = gson.fromJson(result, MyoderBean.class);
                if (myoderBean.getFlag().equals("success")) {
                    listerner.success(myoderBean);
                } else {
                    listerner.faild(myoderBean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listerner.faild(ex.getMessage());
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
