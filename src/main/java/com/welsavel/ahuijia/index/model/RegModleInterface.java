/*
 * Model contract for submitting a registration and requesting a verification code by phone.
 */
package com.welsavel.ahuijia.index.model;

import com.welsavel.ahuijia.index.bean.RegParamEntity;

public interface RegModleInterface {
    /*注册*/
    void requestRegData(RegParamEntity param);
/*验证码*/
    void requestAuthCode(String phone);
}
