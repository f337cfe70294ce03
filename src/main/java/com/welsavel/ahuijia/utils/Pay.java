/*
 * Starts a WeChat payment from a server reply. weixinPay registers the app with the WeChat API,
 * parses the JSON into WeixinPayBean and checks that WeChat is installed and recent enough. If the
 * reply's flag is success, it copies the order fields into a PayReq and sends it. The api and
 * weixinPayBean fields are replaced on each call, and check reads api, so check relies on
 * weixinPay having created it first.
 */
package com.welsavel.ahuijia.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.more.bean.WeixinPayBean;

import org.xutils.common.util.LogUtil;

public class Pay {
    private IWXAPI api;


    private WeixinPayBean weixinPayBean;


    public void weixinPay(String data, Activity mActivity) {
        api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(AHJApplication.WXAppId);
        LogUtil.d("data=" + data);
        Gson gson = new Gson();

        weixinPayBean = gson.fromJson(data, WeixinPayBean.class);

        if (check()) {
            // Putting the literal first means a missing flag takes the failure branch instead of
            // throwing.
            if ("success".equals(weixinPayBean.getFlag())) {
                try {
                    String time = getTime();
                    PayReq req = new PayReq();
                    req.appId = weixinPayBean.getData().getAppid();
                    req.partnerId = weixinPayBean.getData().getPartnerid();
                    req.prepayId = weixinPayBean.getData().getPrepayid();
                    // A fixed package value; every other field except the timestamp comes from the
                    // server reply.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = weixinPayBean.getData().getNoncestr();
                    // The timestamp is made locally in whole seconds, e.g. 1,700,000,000,123 ms
                    // becomes "1700000000".
                    req.timeStamp = time;
                    req.sign = weixinPayBean.getData().getSign();
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast("统一下单失败");
            }
        } else {
            ToastUtil.showToast("请检查微信");
        }
    }

    public String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    // 微信已安装且支持支付的最低版本
    private boolean check() {
        // Both conditions must hold: WeChat must be installed, and its supported API level must
        // reach the fixed minimum.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

}
