/*
 * Screen that sends a new name for the signed-in account to the server. onCreate sets the layout,
 * injects the views and reads the token saved under Apptoken. onClick either closes the screen or
 * checks the field and hands its text to finshNet. finshNet posts the token and name and shows a
 * toast based on the JSON flag, closing the screen only on success.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.bean.feedbackBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class changeNameActivity extends AppCompatActivity {

    @InjectView(R.id.id_toptitle_tv)
    TextView idToptitleTv;
    @InjectView(R.id.et_name)
    EditText etName;
    /**
     * Read once in onCreate. It is an empty string when nothing was saved, and that empty value is
     * still posted.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        // Must come after setContentView, because the injector looks the views up in the layout
        // that call inflated.
        ButterKnife.inject(this);
        SharedPreferences sp = getSharedPreferences("Apptoken", MODE_PRIVATE);
        token = sp.getString("token", "");
    }

    @OnClick({R.id.id_back_lin, R.id.btn_finsh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.btn_finsh:
                String s = etName.getText().toString();
                // Only truly empty text is rejected, so a name made only of spaces is sent as is.
                if (s == null || s.isEmpty()) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    finshNet(s);
                }
                break;
        }
    }

    public void finshNet(String name) {
        RequestParams params = new RequestParams("https://api.app.example/Api/AppSelf/updateSelfInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("name", name);
        // The post is asynchronous: finshNet returns at once and the outcome arrives in this
        // callback.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                feedbackBean feedbackBean = gson.fromJson(result, com.welsavel.ahuijia.more.bean.feedbackBean.class);
                // Any flag other than "success" counts as a failed change and leaves the screen
                // open.
                if (feedbackBean.getFlag().equals("success")) {
                    Toast.makeText(changeNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(changeNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors only show a toast; the typed name stays in the field so
                // the user can retry.
                Toast.makeText(changeNameActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
