/*
 * Feedback screen: the user types feedback and a phone number, and submit checks both, joins them
 * into one string and posts it with the stored login token. onCreate sets the layout and binds
 * views before init runs, so init can attach its watcher. init reads the token once per screen
 * creation from the "Apptoken" preferences. The screen closes once the server replies, and back
 * closes it at once.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.feedbackBean;
import com.welsavel.ahuijia.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//意见反馈界面
public class MoreFeedBackActivity extends AppCompatActivity {

    private Context mContext;
    private SharedPreferences apptoken;
    /**
     * Empty string when no token is stored; commint checks for this before sending anything.
     */
    private String token;
    @InjectView(R.id.id_et_content)
    EditText id_et_content;
    @InjectView(R.id.user_phone)
    EditText userPhone;//用户的电话号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        apptoken = getSharedPreferences("Apptoken", mContext.MODE_PRIVATE);
        token = apptoken.getString("token","");

        // The watcher only shows a warning and never trims or blocks input; the warning repeats on
        // every change while the length is 300 or more, so the 300th character triggers it and the
        // 299th does not.
        id_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 300){
                    ToastUtil.showToast("超过字数上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.id_back_lin, R.id.id_right_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.id_right_lin:
                // Content is checked before phone, so when both are empty only the content toast
                // appears and nothing is sent.
                String cont = id_et_content.getText().toString();
                String phone = userPhone.getText().toString();
                // Text equal to this fixed string is treated the same as empty text.
                if (cont.equals("请输入您的反馈意见吧，我们将努力改进！")||cont.isEmpty()){
                    Toast.makeText(MoreFeedBackActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.equals("选填手机号，便于我们与您联系。")|| phone.isEmpty()){
                    Toast.makeText(MoreFeedBackActivity.this,"请输入联系方式",Toast.LENGTH_SHORT).show();
                    return;
                }
                // With phone "123" and content "hi" the sent text is 联系电话：123 反馈内容hi, with no
                // separator after 反馈内容.
                commint("联系电话："+phone+" "+"反馈内容"+cont);
                break;
        }
    }

    /**
     * Sends the joined text and the token as form body fields; when the token is null or empty it
     * only asks the user to log in and makes no request.
     */
    public void commint(String cont){
        if (token != null && !token.isEmpty()) {
            RequestParams params = new RequestParams("https://api.homeapp.example/Api/AppSelf/selfBackHelp");//加入地址
            params.addBodyParameter("token", token);
            params.addBodyParameter("content", cont);//反馈的内容

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    feedbackBean feedback = gson.fromJson(result, feedbackBean.class);
                    // Any parsed reply closes the screen, whether the flag is success or not; only
                    // the toast text differs.
                    if (feedback.getFlag().equals("success")) {
                        Toast.makeText(MoreFeedBackActivity.this,"感谢您的宝贵意见",Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(MoreFeedBackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(MoreFeedBackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            ToastUtil.showToast("请先登录");
        }
    }
}
