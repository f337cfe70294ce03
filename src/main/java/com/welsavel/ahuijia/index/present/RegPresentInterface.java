/*
 * Presenter contract for sign-up: submit registration data, request a code, run a countdown on a
 * TextView, and release references.
 */
package com.welsavel.ahuijia.index.present;

import android.widget.TextView;

import com.welsavel.ahuijia.index.bean.RegParamEntity;

public interface RegPresentInterface {
    void  loadDataOfModel(RegParamEntity param);
    void  destrory();
    void  loadAuthCode(String phone);
    void timeDown(TextView tvGetcode);
}
