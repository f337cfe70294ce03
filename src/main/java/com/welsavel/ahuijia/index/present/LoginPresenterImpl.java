/*
 * Connects the login screen to LoginModeimpl. loadDataOfModel forwards the device code to the
 * model, and the model calls success or faild back on this object. A success flag shows the result
 * and a message on the view; an error flag shows only a failure message. destrory drops both
 * references, after which late replies are ignored.
 */
package com.welsavel.ahuijia.index.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.index.model.LoginModeimpl;
import com.welsavel.ahuijia.index.view.LoginView;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;

public class LoginPresenterImpl implements LoginPresentInterface, BasePresenterListerner<DeviceAddEntity> {
    LoginModeimpl mLoginModeimpl ;
    LoginView mLoginView;
    public LoginPresenterImpl(LoginView loginView) {
        mLoginModeimpl= new LoginModeimpl(this);
        mLoginView=loginView;
    }

    @Override
    public void success(DeviceAddEntity result) {
        if (mLoginView == null) return;   // the screen has gone before the reply

        String flag=result.getFlag();
        // Flag values other than success and error produce no message at all.
        if (flag.equals("success")){
            mLoginView.setSuccessView(result);
            mLoginView.showMessage("登陆成功");
        }else if (flag.equals("error")){
            mLoginView.showMessage("登陆失败");
        }
    }

    @Override
    public void faild(String message) {
       if (mLoginView != null) mLoginView.showMessage(message);
    }

    @Override
    public void loadDataOfModel(String deviceCode) {
        mLoginModeimpl.requestLogin(deviceCode);
    }

    @Override
    public void destrory() {
       mLoginModeimpl=null;
       mLoginView=null;
    }
}
