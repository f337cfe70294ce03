/*
 * Loads and shows the profile of a chat contact named by the "type" and "id" intent extras. init
 * checks the extras, reads the token from the "Apptoken" preferences and starts getFriendInfo.
 * That request's callback parses the JSON reply with Gson into userinfoEntity and, when the flag
 * is "success", calls initSubView to fill the rows. userinfoEntity is also read by the message
 * detail button, which does nothing until a reply with data has arrived.
 */
package com.welsavel.ahuijia.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.message.been.MsgUserinfoEntity;
import com.welsavel.ahuijia.more.bean.AboutBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageUserInfoActivity extends AppCompatActivity
{
    private String type = "";
    private String id = "";
    @InjectView(R.id.id_device_tv)
    TextView mDeviceTv;
    @InjectView(R.id.id_device_lin)
    LinearLayout mDeviceLin;
    @InjectView(R.id.id_searal_tv)
    TextView mSearalTv;
    @InjectView(R.id.id_searal_lin)
    LinearLayout mSearalLin;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_name_lin)
    LinearLayout mNameLin;
    @InjectView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @InjectView(R.id.id_phone_lin)
    LinearLayout mPhoneLin;
    @InjectView(R.id.id_cardno_tv)
    TextView mCardnoTv;
    @InjectView(R.id.id_cardno_lin)
    LinearLayout mCardnoLin;
    @InjectView(R.id.id_addr_tv)
    TextView mAddrTv;
    @InjectView(R.id.id_addr_lin)
    LinearLayout mAddrLin;
    private Context mContext;
    @InjectView(R.id.id_msg_detail_tv)
    TextView mMsgDetailTv;
    private  AboutBean aboutBean;
    /**
     * Stays null until a request returns; the detail click handler checks both this and its data
     * before using them.
     */
    private MsgUserinfoEntity userinfoEntity =  null;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_userinfo_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();

    }

    private void init()
    {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // If either extra is missing, a "data error" toast is shown and the screen finishes. The
        // return stops the request and the click listener from being set up.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
            Toast.makeText(mContext, "数据错误", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        token = getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        getFriendInfo();
        mMsgDetailTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the chat record, using the contact's phone number as the user id.
                if (userinfoEntity != null && userinfoEntity.getData() != null)
                startActivity(new Intent(mContext, ChatRecordActivity.class)
                    .putExtra("userId", userinfoEntity.getData().getPhone())
                    .putExtra("chatType", 1));
            }
        });

    }

    private void getFriendInfo() {
        RequestParams params = new RequestParams("https://api.app-host.example/Api/AppMessage/messageFamily");
        params.addBodyParameter("token", token);
        // type "2" identifies a family member, anything else a pad device
        if ("2".equals(type)) {
            params.addBodyParameter("sonId", id);
        } else {
            params.addBodyParameter("padId", id);
        }

        // The token and id travel as body parameters of a GET request. A failure shows a "network
        // error" toast; cancel and finish do nothing.
        x.http().get(params, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Gson gson = new Gson();
                userinfoEntity = gson.fromJson(result, MsgUserinfoEntity.class);

                // Any flag other than "success" shows a "request failed" toast and leaves the rows
                // unfilled.
                if ("success".equals(userinfoEntity.getFlag())) {
                    initSubView();
                } else {
                    Toast.makeText(MessageUserInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Toast.makeText(MessageUserInfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
    }

    /**
     * Type "2" hides the address, card number and serial rows and fills only name and phone; any
     * other type shows all five rows. An empty name, phone, card number or address shows a "not
     * filled in yet" placeholder, while the device code is shown as received.
     */
    private void initSubView(){
        if ("2".equals(type)) {
            mAddrLin.setVisibility(View.GONE);
            mCardnoLin.setVisibility(View.GONE);
            mSearalLin.setVisibility(View.GONE);

            mNameTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getName()) ? "暂未填写" : userinfoEntity.getData().getName());
            mPhoneTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getPhone()) ? "暂未填写" : userinfoEntity.getData().getPhone());
        } else {
            // Visibility is also set explicitly in this branch, so either branch leaves every row
            // in a known state.
            mAddrLin.setVisibility(View.VISIBLE);
            mCardnoLin.setVisibility(View.VISIBLE);
            mSearalLin.setVisibility(View.VISIBLE);

            mSearalTv.setText(userinfoEntity.getData().getDeviceCode());
            mNameTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getName()) ? "暂未填写" : userinfoEntity.getData().getName());
            mPhoneTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getPhone()) ? "暂未填写" : userinfoEntity.getData().getPhone());
            mCardnoTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getIdentityCard()) ? "暂未填写" : userinfoEntity.getData().getIdentityCard());
            mAddrTv.setText(TextUtils.isEmpty(userinfoEntity.getData().getDetailAddress()) ? "暂未填写" : userinfoEntity.getData().getDetailAddress());
        }

    }

    /**
     * The generated injector binds this to the back row through its debounced listener.
     */
    @OnClick(R.id.id_back_lin)
    public void onClick()
    {
        finish();
    }
}
