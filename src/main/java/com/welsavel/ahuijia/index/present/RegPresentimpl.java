/*
 * Validates sign-up input and drives RegModeimpl, which calls back into this object both as base
 * listener and as RegListener. loadAuthCode requests a code, and setSuccess stores the code the
 * server returns. loadDataOfModel compares the typed code against that stored code before
 * registering. Replies are turned into view messages by flag, and destrory drops the model and the
 * view.
 */
package com.welsavel.ahuijia.index.present;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.welsavel.ahuijia.Base.TimerCount;
import com.welsavel.ahuijia.index.bean.RegBackDataEntity;
import com.welsavel.ahuijia.index.bean.RegParamEntity;
import com.welsavel.ahuijia.index.listener.RegListener;
import com.welsavel.ahuijia.index.model.RegModeimpl;
import com.welsavel.ahuijia.index.view.RegView;
import com.welsavel.ahuijia.utils.ToastUtil;

public class RegPresentimpl implements RegPresentInterface, RegListener<String> {
    RegModeimpl mRegModeimpl;
    RegView mRegView;
    Context mContext;
    TextView text;
    /**
     * Last code returned by the server; null until a code request succeeds.
     */
    String mAuthCode;

    public RegPresentimpl(Context context, RegView regView) {
        mRegView=regView;
        mContext=context;
        mRegModeimpl= new RegModeimpl(this,this);
    }

    @Override
    public void success(RegBackDataEntity result) {
        if (mRegView == null) return;   // the screen has gone before the reply
        String flag = result.getFlag();
        if (flag.equals("success")){
            mRegView.setSuccessView(result);
            mRegView.showMessage("注册成功");
        }else if (flag.equals("error")){
            mRegView.showMessage("注册失败！");
        }
    }

    @Override
    public void faild(String message) {
        if (mRegView != null) mRegView.showMessage(message);
    }

    /*注册*/
    @Override
    public void loadDataOfModel(RegParamEntity param) {
        if (TextUtils.isEmpty(param.getPhone())){
            Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(param.getAuthCode())){
            Toast.makeText(mContext,"验证码不能为空",Toast.LENGTH_SHORT).show();
        }else if (mAuthCode != null && !mAuthCode.equals(param.getAuthCode())){
            ToastUtil.showToast("验证码错误");
        }else {
            mRegModeimpl.requestRegData(param);
        }

    }

    @Override
    public void destrory() {
        // After this, loadDataOfModel and loadAuthCode would call through a null model, so neither
        // may run again.
        mRegModeimpl=null;
        mRegView=null;
    }

    @Override
    public void loadAuthCode(String phone) {
       if (TextUtils.isEmpty(phone)){
           Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
           return;
       }
        mRegModeimpl.requestAuthCode(phone);
    }

    @Override
    public void timeDown(TextView textView) {
        text = textView;
        // Builds a TimerCount with 90000, 1000 and the TextView and starts it; each call creates a
        // new timer and leaves any earlier one running.
        TimerCount timerCount=new TimerCount(90000L,1000L,text);
        timerCount.start();
    }
    /*记下验证码，注册时判断*/
    @Override
    public void setSuccess(String regmsg) {
        mAuthCode = regmsg;
    }
}
