// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (libammsdk; not served): a
// pay request, as filled in by the app's utils.Pay.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Fields only, without the SDK's checkArgs validation.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
