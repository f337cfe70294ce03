/*
 * Shows the about page: description text, version label and service phone, all fetched from the
 * server. onCreate inflates the layout, binds views through ButterKnife, then init reads the
 * stored token; with no token only a login prompt appears and no request is sent. With a token,
 * getData2 posts it through xUtils, Gson parses the reply into an AboutBean, and setData fills the
 * three text views or shows the server's own message.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.AboutBean;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 关于我们的页面
 */

public class MoreAboutActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.inject in onCreate, so they are null before that call.
     */
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_banben)
    TextView tvBanben;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Read once in init from the Apptoken preferences.
     */
    private String token;
    private AboutBean aboutBean;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        // A token never saved comes back as the empty default, which the isEmpty test below
        // catches.
        token = getSharedPreferences("Apptoken", MODE_PRIVATE).getString("token", "");
        if (token == null || token.isEmpty())
            ToastUtil.showToast("请登录后再尝试");
        else {
            getData2(token);
        }
    }

    @OnClick(R.id.id_back_lin)
    public void onClick() {
        finish();
    }


    /**
     * Returns versionName from the PackageInfo that getPackageInfo finds for the context's own
     * package.
     */
    public String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        // Any exception during the lookup is printed and leaves pi as null.
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Posts the token with OkHttpUtils to the same endpoint as getData2, but only logs the reply;
     * nothing is parsed or displayed.
     */
    private void getData(String token) {
        OkHttpUtils.post().url("https://api.appserver.example/Api/AppSelf/aboutUs").addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("访问服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("###eee", response.toString());
            }
        });
    }

    private void getData2(String token) {
        RequestParams params = new RequestParams("https://api.appserver.example/Api/AppSelf/aboutUs");
        params.addBodyParameter("token", token);
        // xUtils delivers these callbacks on the main thread, so setData can write to the views
        // directly.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("###eee", result.toString());
                Gson gson = new Gson();
                aboutBean = gson.fromJson(result, AboutBean.class);
                setData(aboutBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtil.showToast("访问服务器失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setData(AboutBean aboutBean) {
        // Only a flag equal to "success" fills the views; any other flag, null included, shows the
        // server's info text instead.
        if (aboutBean == null)
            ToastUtil.showToast("数据为空");
        else if (!"success".equals(aboutBean.getFlag()))
            ToastUtil.showToast(aboutBean.getInfo());
        else {
            tvContent.setText(aboutBean.getData().getContent());
            // Example: a vision of 1.2 is shown as "V  1.2", with two spaces after the V.
            tvBanben.setText("V  " + aboutBean.getData().getVision());
            tvPhone.setText(aboutBean.getData().getServePhone());
        }

    }
}
