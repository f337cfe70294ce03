/*
 * Lists the user's bound devices and lets them add or delete one. onCreate reads the stored token
 * and starts getData before init creates the adapter; xUtils calls back on the main thread only
 * after onCreate returns, so the adapter exists when the reply is handled. The reply is parsed
 * with Gson into DeviceBean and pushed into DeviciAdapter. The adapter's delete callback runs
 * deleteDev, which on success clears the stored padId, posts on AppBus and reloads the list.
 * isFast records whether a delete has succeeded here, and only then does a not-bound reply open
 * MoreDeviceAddActivity.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.adapter.DeviciAdapter;
import com.welsavel.ahuijia.more.bean.DeviceBean;
import com.welsavel.ahuijia.more.bean.feedbackBean;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设备
 */

public class MoreDeviceActivity extends AppCompatActivity {

    @InjectView(R.id.id_listview)
    ListView mListview;
    @InjectView(R.id.tv_add)
    TextView tv_add;
    /**
     * On success it is replaced by the server's list; on failure it is cleared in place, so an
     * earlier server list is emptied as well.
     */
    private List<DeviceBean.DataBean> data = new ArrayList<>();
    private DeviciAdapter adapter;
    private DeviceBean deviceBean;
    private String token;
    private Context mContext;
    /**
     * Starts true and turns false only after a successful deleteDev; it gates the automatic jump
     * to the add screen in getData.
     */
    private boolean isFast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_device_activity_layout);
        ButterKnife.inject(this);
        mContext = this;

        // Empty when no token was saved, in which case getData shows only a login prompt.
        token = getSharedPreferences("Apptoken", MODE_PRIVATE).getString("token", "");
        getData();
        init();
    }

    private void init() {
        adapter = new DeviciAdapter(this);
        mListview.setAdapter(adapter);
        // Opens the add screen with a "flag" extra set to "delete".
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreDeviceActivity.this, MoreDeviceAddActivity.class);
                intent.putExtra("flag", "delete");
                startActivity(intent);
            }
        });

        // Delete taps in a row reach deleteDev with that row's padid.
        adapter.setdeleteOnclik(new DeviciAdapter.OnItemclick() {
            @Override
            public void delteclick(String padid) {
                deleteDev(padid);
            }
        });
    }

    @OnClick(R.id.id_back_lin)
    public void onClick() {
        finish();
    }

    /**
     * Also called after each successful delete to refresh the list.
     */
    public void getData() {
        if (token == null || token.isEmpty())
            ToastUtil.showToast("请先登录");
        else {
            RequestParams params = new RequestParams("https://api.appserver.example/Api/AppIndex/device");
            params.addBodyParameter("token", token);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("###设备列表返回", result.toString());
                    Gson gson = new Gson();
                    deviceBean = gson.fromJson(result, DeviceBean.class);
                    // On success the adapter gets the server's list; otherwise it gets an emptied
                    // list so earlier devices are no longer shown.
                    if (deviceBean.getFlag().equals("success")) {
                        data = deviceBean.getData();
                        adapter.setData(data);
                    } else {
                        ToastUtil.showToast(deviceBean.getInfo());
                        data.clear();
                        adapter.setData(data);
                        // The add screen opens only when the server says the device is not bound
                        // and a delete has already succeeded here; on first load the same reply
                        // just shows the message and an empty list.
                        if (deviceBean.getInfo().equals("与设备没有绑定或者已经解除绑定") && !isFast) {
                            startActivity(new Intent(MoreDeviceActivity.this, MoreDeviceAddActivity.class));
                        }
                    }
                    // Runs on both branches, so the ListView redraws whether the list was filled
                    // or emptied.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(MoreDeviceActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Removes a device through xUtils and reloads on success; unlike deleteDev it leaves the
     * stored padId, isFast and AppBus untouched.
     */
    private void delete(String padid) {
        RequestParams params = new RequestParams("https://api.appserver.example/Api/AppSelf/deleteDevice");
        params.addBodyParameter("token", token);
        // Concatenating with an empty string sends a null padid as the text "null" instead of
        // leaving the parameter out.
        params.addBodyParameter("padId", "" + padid);
        Log.e("###eee", params.toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                feedbackBean feedback = gson.fromJson(result, feedbackBean.class);
                if (feedback.getFlag().equals("success")) {
                    getData();
                } else {
                    Toast.makeText(MoreDeviceActivity.this, feedback.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(MoreDeviceActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs for delete clicks from the adapter, posting the token and padId through OkHttpUtils.
     */
    private void deleteDev(String padid) {
        OkHttpUtils.post().url("https://api.appserver.example/Api/AppSelf/deleteDevice").addParams("token", token).addParams("padId", "" + padid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                Log.e("###删除设备",response);
                feedbackBean feedback = gson.fromJson(response, feedbackBean.class);
                if (feedback.getFlag().equals("success")) {
                    // commit writes synchronously, so the padId is already empty in preferences
                    // before the list reloads.
                    AHJApplication.EDIT.putString("padId", "").commit();
                    // Set before getData so that a not-bound reply to this reload opens the add
                    // screen.
                    isFast = false;
                    // Subscribers on AppBus receive a new, empty DeviceBean from the home package,
                    // a different type from this screen's DeviceBean.
                    AppBus.getInstance().post(new com.welsavel.ahuijia.home.bean.DeviceBean());
                    getData();
                } else {
                    Toast.makeText(MoreDeviceActivity.this, feedback.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
