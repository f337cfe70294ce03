/*
 * Collects a phone number and SMS code and hands them to RegPresentimpl, which reports back
 * through the RegView methods implemented here. Tapping get-code asks the presenter for a code
 * and, when the phone is non-empty, starts the presenter's countdown on that same label. Tapping
 * register sends phone, code and an empty jiguangid. On success the token and chat credentials are
 * saved through LoginActivity.saveAccount, the bind-device screen opens with them, and this screen
 * finishes; onDestroy releases the presenter.
 */
package com.welsavel.ahuijia.index.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.bean.RegBackDataEntity;
import com.welsavel.ahuijia.index.bean.RegParamEntity;
import com.welsavel.ahuijia.index.present.RegPresentimpl;
import com.welsavel.ahuijia.index.view.RegView;
import com.welsavel.ahuijia.more.ui.MoreDeviceAddActivity;
import com.welsavel.ahuijia.utils.ToastUtil;

/**
 * Register with phone number and SMS code, then go on to bind a device.
 */
public class RegisterActivity extends AppCompatActivity implements RegView {
    /** 1: the register request also sends clientId (RegModeimpl). */
    public static int TYPE = 0;

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mGetCodeTv;
    private RegPresentimpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPhoneEt = (EditText) findViewById(R.id.id_phone_et);
        mCodeEt = (EditText) findViewById(R.id.id_code_et);
        mGetCodeTv = (TextView) findViewById(R.id.id_getcode_tv);
        // The activity is passed both as the Context and as the RegView that receives the results.
        mPresenter = new RegPresentimpl(this, this);

        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a phone made only of spaces counts as empty in the check below.
                String phone = mPhoneEt.getText().toString().trim();
                mPresenter.loadAuthCode(phone);
                // loadAuthCode only toasts for an empty phone; no countdown then.
                if (!TextUtils.isEmpty(phone)) {
                    mPresenter.timeDown(mGetCodeTv);
                }
            }
        });
        findViewById(R.id.id_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegParamEntity param = new RegParamEntity();
                param.setPhone(mPhoneEt.getText().toString().trim());
                param.setAuthCode(getInputCode());
                // This screen always sends an empty jiguangid.
                param.setJiguangid("");
                mPresenter.loadDataOfModel(param);
            }
        });
    }

    @Override
    public String getInputCode() {
        return mCodeEt.getText().toString().trim();
    }

    @Override
    public void setSuccessView(RegBackDataEntity data) {
        // The account is stored before navigating. The hx name then travels under the "phone" key
        // and the hx password under "hxpwd".
        LoginActivity.saveAccount(this, data.getToken(), data.getHxName(), data.getHxPwd());
        Intent intent = new Intent(this, MoreDeviceAddActivity.class);
        intent.putExtra("phone", data.getHxName());
        intent.putExtra("hxpwd", data.getHxPwd());
        startActivity(intent);
        // finish takes registration off the back stack, so going back from the bind screen does
        // not return here.
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Progress callbacks do nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void clossProgress() {
    }

    @Override
    public void destory() {
        mPresenter.destrory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ties the presenter's release to the activity's end, so the presenter does not outlive
        // this screen.
        destory();
    }
}
