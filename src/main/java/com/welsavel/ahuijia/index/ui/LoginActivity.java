/*
 * Decides at launch whether to skip login, and otherwise runs the device-code login. A stored chat
 * user name in the "Apptoken" preferences sends the user straight on, while the form passes the
 * trimmed code to LoginPresenterImpl, which answers through setSuccessView or showMessage. On
 * success the account is saved first, the chat login is started, and MainActivity opens without
 * waiting for the chat result. saveAccount is package-visible, so other classes in this package
 * can store an account the same way.
 */
package com.welsavel.ahuijia.index.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.present.LoginPresenterImpl;
import com.welsavel.ahuijia.index.view.LoginView;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;
import com.welsavel.ahuijia.utils.ToastUtil;

/**
 * Launcher. A stored account ("Apptoken" hxName) goes straight to the main screen; otherwise the
 * user logs in with the pad's device code or goes to register.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {
    private static final String TAG = "LoginActivity";
    private EditText mDeviceCodeEt;
    /**
     * Created only when the form is shown; it stays null on the stored-account path.
     */
    private LoginPresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences account = getSharedPreferences("Apptoken", MODE_PRIVATE);
        String hxName = account.getString("hxName", "");
        // Only hxName is checked, so a stored token or password is not needed to skip the form.
        if (!TextUtils.isEmpty(hxName)) {
            loginChat(hxName, account.getString("hxPwd", ""));
            // MainActivity opens without waiting for the chat login; finish removes this screen so
            // that back does not return to it.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips setContentView, so mDeviceCodeEt and mPresenter stay null on
            // this path.
            return;
        }
        setContentView(R.layout.activity_login);
        mDeviceCodeEt = (EditText) findViewById(R.id.id_device_code_et);
        mPresenter = new LoginPresenterImpl(this);
        findViewById(R.id.id_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed; empty input is passed on as it is and left to the
                // presenter.
                mPresenter.loadDataOfModel(mDeviceCodeEt.getText().toString().trim());
            }
        });
        findViewById(R.id.id_register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    /** Keeps the account the server returned: the token and the chat user name / password. */
    static void saveAccount(Context context, String token, String hxName, String hxPwd) {
        // commit writes synchronously before returning, so the values are stored before
        // MainActivity starts; empty or null values are stored as given.
        context.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("hxName", hxName)
                .putString("hxPwd", hxPwd)
                .commit();
    }

    /** Chat login; when done, loads the conversations (MainActivity, opened next, loads the contacts). */
    private static void loginChat(String hxName, String hxPwd) {
        // Failures are only logged, so the user is not told and the app carries on to the main
        // screen.
        EMClient.getInstance().login(hxName, hxPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded only after a successful chat login.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "chat login: " + code + " " + message);
            }
        });
    }

    @Override
    public void setSuccessView(DeviceAddEntity data) {
        // The account is saved before the chat login, so a later launch skips the form even if
        // that login fails.
        saveAccount(this, data.getToken(), data.getHxName(), data.getHxPwd());
        loginChat(data.getHxName(), data.getHxPwd());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Presenter errors reach the user only as a toast.
        ToastUtil.showToast(message);
    }

    /**
     * No progress UI is shown while the request runs.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void clossProgress() {
    }

    @Override
    public void destory() {
        // null when a stored account skipped the form
        if (mPresenter != null) {
            mPresenter.destrory();
        }
    }

    /**
     * Releases the presenter when the screen goes, whether by finish after login or by back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destory();
    }
}
