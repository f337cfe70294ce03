/*
 * Builds one payment request from the constructor's fields plus the stored login token, posts it
 * with xUtils, and passes the raw reply string to Pay.weixinPay together with the activity. Each
 * call to pay() sends its own request; nothing is cached or kept between calls. A failed request
 * only shows a toast, and cancellation and completion do nothing.
 */
package com.welsavel.ahuijia.wxapi;

import android.app.Activity;
import android.content.Context;

import com.welsavel.ahuijia.Base.URLS;
import com.welsavel.ahuijia.utils.Pay;
import com.welsavel.ahuijia.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * WeChat payment of one order: asks the server for a prepay order (AppPay/preWX) and hands the
 * reply to Pay.weixinPay, which opens WeChat.
 */
public class WeChatPayService {
    private Activity mActivity;
    private int type;
    private String projectId;
    private String name;
    private String money;

    public WeChatPayService(Activity activity, int type, String projectId, String name, String money) {
        this.mActivity = activity;
        this.type = type;
        this.projectId = projectId;
        this.name = name;
        this.money = money;
    }

    public void pay() {
        // The token comes from the private "Apptoken" preferences; if none was stored, an empty
        // token is sent rather than the call stopping here.
        String token = mActivity.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        RequestParams params = new RequestParams(URLS.WEIXINPAY);
        params.addBodyParameter("token", token);
        // The int goes out as its decimal text, e.g. 2 is sent as "2".
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("projectId", projectId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("money", money);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply goes to Pay.weixinPay as received, with no status check in this class.
                new Pay().weixinPay(result, mActivity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("网络错误");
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
