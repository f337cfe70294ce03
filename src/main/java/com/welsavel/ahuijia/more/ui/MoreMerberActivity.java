/*
 * Member screen: lists the members bound to the current pad. init reads padId and the login token,
 * starts the request, then builds the adapter over the still-empty data list. The request is
 * asynchronous, so the adapter exists by the time the response arrives. The response then hands
 * the server list to the adapter and puts the first member's name in the header.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.MemberBean;
import com.welsavel.ahuijia.more.bean.MemberEntity;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//成员管理界面
public class MoreMerberActivity extends AppCompatActivity {

    private Context mContext;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_manage_member_tv)
    TextView mManageMemberTv;

    private List<MemberEntity> dataList = new ArrayList<>();
    private MoreMemberAdapter mAdapter;
    /**
     * The adapter is built on this empty list; onResponse later replaces the reference and passes
     * the new list to refreshData.
     */
    private List<MemberBean.DataBean> data = new ArrayList<>();
    private String padId;
    private String token;
    private MemberBean memberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_member_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        // padId comes from the app-wide AHJApplication.SP preferences, while the token comes from
        // the separate Apptoken file.
        padId = AHJApplication.SP.getString("padId","");
        SharedPreferences apptoken = getSharedPreferences("Apptoken", mContext.MODE_PRIVATE);
        token = apptoken.getString("token","");
        // getData runs before mAdapter is assigned, which works only because the response is
        // delivered after init returns.
        getData();

        MemberEntity memberEntity2 = new MemberEntity(String.valueOf(R.drawable.common_pic_default_icon),"阳光老妈",true);
        dataList.add(memberEntity2);
        for (int i = 0; i < 9; i++) {
            MemberEntity memberEntity = new MemberEntity(String.valueOf(R.drawable.common_pic_default_icon),"张三",false);
            dataList.add(memberEntity);
        }

        mAdapter = new MoreMemberAdapter(MoreMerberActivity.this,data,mRecyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);


    }

    @OnClick(R.id.id_back_lin)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
        }
    }

    private void getData(){
        // Both values must be non-null and non-empty; otherwise no request is made and the user is
        // asked to log in.
        if (token != null && padId != null && !token.isEmpty() && !padId.isEmpty()){
            OkHttpUtils
                    .get()
                    .url("https://api.homeapp.example/Api/AppMessage/bindPersonsSon")
                    .addParams("token",token)
                    .addParams("padId",padId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtil.showToast("访问服务器失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("###eee",response);
                            Gson gson = new Gson();
                            // A body that fails to parse is handled like a missing reply:
                            // memberBean becomes null and the generic failure toast is shown.
                            try {
                                memberBean = gson.fromJson(response,MemberBean.class);
                            } catch (Exception e) {
                                memberBean = null;
                            }
                            // The constant is compared first, so a null flag counts as failure
                            // instead of throwing.
                            if (memberBean != null && "success".equals(memberBean.getFlag())){
                                data = memberBean.getData();
                                mAdapter.refreshData(data);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setCode(memberBean.getCode());

                                // An empty or null list leaves the header unchanged; if reading
                                // the first name throws, a fallback label is shown instead.
                                if (data != null && data.size() > 0){
                                    try {
                                        mManageMemberTv.setText(data.get(0).getName());
                                    } catch (Exception e) {
                                        mManageMemberTv.setText("新用户");
                                    }
                                }
                            }else {
                                // A reply with a non-success flag shows the server's info text; an
                                // unparsed reply shows the generic failure text.
                                ToastUtil.showToast(memberBean == null ? "访问服务器失败" : memberBean.getInfo());
                            }

                        }
                    });
        }else {
            ToastUtil.showToast("请先登录");
        }
    }
}
