/*
 * Screen for adding a device: the user either scans a QR code or types the device code, enters a
 * name, picks a call label from a popup list, accepts the terms and submits. onClick drives the
 * UI. Scanning goes through a runtime permission request and then CaptureActivity, and the scanned
 * code is sent to the presenter with mType 1; submission sends a DeviceCodeEntity with mType 2.
 * The presenter answers through the DeviceAddView methods, and setSuccessView uses the shared
 * mType field to decide which reply it is handling. onCreate also logs into the chat client with
 * credentials taken from the intent.
 */
package com.welsavel.ahuijia.more.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.welsavel.ahuijia.Base.DeviceCode;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.emob.DemoHelper;
import com.welsavel.ahuijia.index.ui.LoginActivity;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.more.adapter.MoreCallAdapter;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;
import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;
import com.welsavel.ahuijia.more.bean.MoreCallEntity;
import com.welsavel.ahuijia.more.present.MoreDeviceAddimpl;
import com.welsavel.ahuijia.more.view.DeviceAddView;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.widget.progressdialog.ProgressAlertDialog;
import com.welsavel.ahuijia.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreDeviceAddActivity extends Activity implements DeviceAddView {
    @InjectView(R.id.id_scan_tv)
    TextView mIdScanTv;
    @InjectView(R.id.id_editcode_et)
    EditText mIdEditcodeEt;
    @InjectView(R.id.id_choice_tv)
    TextView mIdChoiceTv;
    @InjectView(R.id.id_username_et)
    EditText mIdUsernameEt;
    @InjectView(R.id.id_usertype_lin)
    LinearLayout mIdUsertypeLin;
    @InjectView(R.id.id_usertype_ev)
    EditText mIdUsertypeEv;
    @InjectView(R.id.id_read_img)
    ImageView mIdReadImg;
    @InjectView(R.id.id_read_lin)
    LinearLayout mIdReadLin;
    @InjectView(R.id.tv_rule)
    TextView mTvRule;
    @InjectView(R.id.tv_sure)
    TextView mTvSure;
    @InjectView(R.id.iv_back)
    LinearLayout iv_back;
    /**
     * Request code for the combined camera, vibrate and storage permission request.
     * onRequestPermissionsResult checks for it.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1008;
    private ProgressAlertDialog mProgressAlertDialog;
    MoreDeviceAddimpl mMoreDeviceAddimpl;
    private Context mContext;
    private ListView mPopuList;
    private String mDeviceId;
    private PopupWindow mPopupWindow;
    /**
     * Becomes true only when the rules page is opened. onCreate and onRestart read it to decide
     * whether the agreement image starts selected.
     */
    private boolean isRead = false;
    private static final int REQUST_CODE_SCAN = 1001;//二维码
    private String mInfo;
    private String mStatus;
    /**
     * 1 means a scanned-code lookup and 2 means a submission. It is set right before each
     * presenter call, so setSuccessView can branch on which request the reply belongs to.
     */
    private int mType;
    /**
     * Preferences file "Apptoken", whose "token" entry is attached to each submission.
     */
    private SharedPreferences mApptoken;
    /**
     * Created when the activity is constructed, so posted runnables run on the main thread. The
     * login success callback uses it.
     */
    private Handler handler=new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_device_add_activity_layout);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        mContext = MoreDeviceAddActivity.this;
        //token
        mApptoken = getSharedPreferences("Apptoken", MODE_PRIVATE);


        Intent intent1 = getIntent();
        String name = intent1.getStringExtra("phone");
        String psw = intent1.getStringExtra("hxpwd");
        //读取前一个页面传过来的值
        String flag= intent1.getStringExtra("flag");
        // The back control is made visible only when the caller passed flag "delete"; otherwise it
        // keeps the visibility set in the layout.
        if (flag!=null&&"delete".equals(flag)){
            iv_back.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The "content" extra goes into whichever input is visible in the layout's initial state.
        // The edit field wins if both are visible.
        if (bundle != null) {
            String data = bundle.getString("content");
            if (mIdEditcodeEt.getVisibility() == View.VISIBLE) {
                mIdEditcodeEt.setText(data);
            } else if (mIdScanTv.getVisibility() == View.VISIBLE) {
                mIdScanTv.setText(data);

            }
        }
        // isRead is still false at this point in a fresh instance, so this branch always clears
        // the agreement selection.
        if (isRead) {
            mIdReadImg.setSelected(true);
        } else {
            mIdReadImg.setSelected(false);
        }
        // The popup is built up front so that a tap on the call-type row can show it at once.
        showPopuwindow();
        // The presenter receives this activity as both context and view, so its replies come back
        // through setSuccessView, showMessage and the progress methods.
        mMoreDeviceAddimpl = new MoreDeviceAddimpl(this, this);
        loginEmob(name, psw);

    }
    /**
     * The screen does not wait for this login. Failures are only logged, and on success groups,
     * conversations and users are loaded before the log line is posted to the main thread.
     */
    private void loginEmob(String username, String password) {
        try {
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    DemoHelper.getInstance().refreshAllUser();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("MoreDeviceAddActivity","====登陆成功");

                        }
                    });
                }
                @Override
                public void onProgress(int progress, String status) {}
                @Override
                public void onError(int code, String message) {
                    Log.e("Login", code+"  "+message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the rules page (tv_rule sets isRead) ticks the agreement. This method
        // never clears it.
        if (isRead) {
            mIdReadImg.setSelected(true);
        }

    }

    @OnClick({R.id.iv_back,R.id.id_scan_tv, R.id.id_choice_tv, R.id.id_usertype_lin, R.id.id_read_img, R.id.tv_rule, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                // Set before launching the rules page so that onRestart selects the agreement when
                // the user comes back.
                isRead = true;
                Intent intent1 = new Intent(mContext, WebActivity.class);
                startActivity(intent1);
                break;
            case R.id.id_scan_tv:

                // On API 23 and later, only permissions not yet granted are requested. If none are
                // missing the scanner opens at once; otherwise it opens from
                // onRequestPermissionsResult after the user answers.
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d("MoreDeviceAddActivity", "====判断版本");
                    List<String> permissions = new ArrayList<String>();
                    addPermission(permissions, Manifest.permission.CAMERA);
                    addPermission(permissions, Manifest.permission.VIBRATE);
                    addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
                    Log.d("MoreDeviceAddActivity", "====添加权限");
                    if (permissions.size() > 0) {
                        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                        Log.d("MoreDeviceAddActivity", "====大于0跳转");
                    }

                    else {
                        Log.d("MoreDeviceAddActivity", "====权限小于0");
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        startActivityForResult(intent, REQUST_CODE_SCAN);
                        Log.d("MoreDeviceAddActivity", "====小于0跳转");
                    }

                } else {
                    Log.d("MoreDeviceAddActivity", "6.0以后");
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, REQUST_CODE_SCAN);
                }
                //扫描
                break;
            case R.id.id_choice_tv:
                // The mode is read from the label text and compared with two fixed strings; any
                // other text leaves the screen unchanged. Each switch hides one input, shows the
                // other and swaps the label.
                String s = mIdChoiceTv.getText().toString();
                if (s.equals("你还可以输入设备号")) {
                    mIdChoiceTv.setText("你还可以扫描二维码");
                    mIdScanTv.setVisibility(View.GONE);
                    mIdEditcodeEt.setVisibility(View.VISIBLE);

                }
                //切换到扫描二维码
                else if (s.equals("你还可以扫描二维码")) {
                    mIdChoiceTv.setText("你还可以输入设备号");
                    mIdEditcodeEt.setVisibility(View.GONE);
                    mIdScanTv.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.id_usertype_lin:
                // mPopupWindow is set in onCreate, so the null check matters only if
                // showPopuwindow failed before assigning it.
                if (mPopupWindow != null) {
                    mPopupWindow.showAsDropDown(mIdUsertypeLin);
                }
                break;
            case R.id.id_read_img:
                // The selected state doubles as the terms agreement, which tv_sure checks before
                // sending.
                boolean select = mIdReadImg.isSelected();
                Log.d("MoreDeviceAddActivity", "===select:" + select);
                if (!select) {
                    mIdReadImg.setSelected(true);
                } else {
                    mIdReadImg.setSelected(false);
                }
                break;
            case R.id.tv_sure:
                DeviceCodeEntity deviceCodeEntity = new DeviceCodeEntity();
                String editcode = mIdEditcodeEt.getText().toString();
                String scantv = mIdScanTv.getText().toString();
                // The device id comes from the visible input. If both are visible
                // (onActivityResult can show the scan view while typing mode is active), the scan
                // text wins because it is set second.
                if (mIdEditcodeEt.getVisibility() == View.VISIBLE) {
                    deviceCodeEntity.setDeviceId(editcode);
                }
                if (mIdScanTv.getVisibility() == View.VISIBLE) {
                    deviceCodeEntity.setDeviceId(scantv);
                }
                // Without the agreement nothing is sent; the user only sees a message.
                if (!mIdReadImg.isSelected()) {
                    showMessage("请先阅读条款");
                } else {
                    deviceCodeEntity.setCall(mIdUsertypeEv.getText().toString());
                    String nameetText = mIdUsernameEt.getText().toString();
                    deviceCodeEntity.setName(nameetText);
                    // The token falls back to an empty string when none is stored.
                    String token = mApptoken.getString("token", "");
                    Log.d("MoreDeviceAddActivity", "====token");
                    deviceCodeEntity.setToken(token);

                    mType = 2;
                    mMoreDeviceAddimpl.sureAdd(mType, deviceCodeEntity);
                }
                break;
        }
    }

    //添加权限
    private boolean addPermission(List<String> permissionsList, String permission) {
        // Adds the permission only when it is not granted yet, so an empty list means everything
        // needed is already granted.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                String codedContent = data.getStringExtra("codedContent");
                Log.d("MoreDeviceAddActivity", "====识别的二维码" + codedContent);
                // Shows the scan view even when typing mode is active, so the scanned code is what
                // a later submit uses.
                mIdScanTv.setVisibility(View.VISIBLE);
                mIdScanTv.setText(String.valueOf(codedContent));
                mType = 1;
                // mType 1 makes setSuccessView treat the reply as the result of checking this
                // code.
                mMoreDeviceAddimpl.loadDataOfModel(mType, codedContent);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // Only the first result is checked; it belongs to CAMERA whenever camera was still
                // missing. An empty array, as after a cancelled dialog, opens nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {     //打开摄像头
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, REQUST_CODE_SCAN);

                }
                return;
            }
        }
    }

    @Override
    public void setSuccessView(final DeviceAddEntity data) {
        // Scan check reply: on success, status "0" shows the info in both inputs and as a toast,
        // status "1" stores it in mInfo and shows it in the inputs without a toast, and an error
        // shows it in both inputs and as a message.
        if (mType==1){
            final String flag = data.getFlag();
            mStatus = data.getStatus();
            if (flag.equals("success")) {
                if (mStatus.equals("0")) {
                    String info = data.getInfo();
                    mIdEditcodeEt.setText(info);
                    mIdScanTv.setText(info);
                    ToastUtil.showToast(info);
                } else if (mStatus.equals("1")) {
                    mInfo = data.getInfo();
                    mIdEditcodeEt.setText(mInfo);
                    mIdScanTv.setText(mInfo);
                }
            } else if (flag.equals("error")) {
                String info = data.getInfo();
                mIdEditcodeEt.setText(info);
                mIdScanTv.setText(info);
                showMessage(info);
            }
        }
        else if (mType==2){
            // Submission reply: the info always replaces both inputs. The text "设备已经绑定" also opens
            // MainActivity without finishing this screen.
            String info = data.getInfo();
            String flag = data.getFlag();
            mIdEditcodeEt.setText(info);
            mIdScanTv.setText(info);
            if (info.equals("设备已经绑定")){
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            showMessage(info);
            if (flag.equals("success")) {
                showMessage("已向对方发送请求，请耐心等待");
            }
            else if (flag.equals("error")){
                //表示token过期，需要重新登陆
                String message="";
                // An error that carries a non-empty code is treated as an expired token: the user
                // is sent to the login screen and this screen finishes. An empty code instead
                // shows the not-activated message.
                String code = data.getCode();
                if (!TextUtils.isEmpty(code)){
                    message = "token过期，请重新登陆";
                    showMessage(message);
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                }
                // After any submission error, tapping the code field clears it. Each error reply
                // installs a new listener that replaces the previous one.
                mIdEditcodeEt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIdEditcodeEt.setText("");
                    }
                });
                if (TextUtils.isEmpty(code))
                    showMessage("设备未激活");
            }
        }
        // A DeviceCode event is posted on the app bus after every reply, whatever mType is.
        AppBus.getInstance().post(new DeviceCode());

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        // The dialog is created on first use and reused for later requests.
        if (mProgressAlertDialog == null) {
            mProgressAlertDialog = new ProgressAlertDialog(mContext);
        }
        mProgressAlertDialog.show();
    }

    @Override
    public void clossProgress() {
        if (mProgressAlertDialog != null) {
            mProgressAlertDialog.dismiss();
        }
    }

    @Override
    public void destory() {
        if (mProgressAlertDialog != null) {
            mProgressAlertDialog = null;
        }
        if (mMoreDeviceAddimpl != null) {
            mMoreDeviceAddimpl = null;
        }
    }

    /**
     * The popup is one third of the screen's width and height. Its list holds one entry per string
     * in R.array.more_call, and picking an entry copies its text into mIdUsertypeEv and closes the
     * popup.
     */
    public void showPopuwindow() {
        final List<MoreCallEntity> mlist = new ArrayList<MoreCallEntity>();
        View v = View.inflate(mContext, R.layout.more_adddevice_pop_layout, null);
        mPopuList = (ListView) v.findViewById(R.id.id_listview);
        WindowManager wm = MoreDeviceAddActivity.this.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeigh = wm.getDefaultDisplay().getHeight();

        mPopupWindow = new PopupWindow(v, screenWidth / 3, screenHeigh / 3);
        mPopupWindow.setTouchable(true);
        // Focusable plus outside-touchable plus a background drawable let a tap outside the popup
        // dismiss it; older platform versions need the background for that.
        mPopupWindow.setFocusable(true);
        //设置点击外面是否隐藏
        mPopupWindow.setOutsideTouchable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        String[] calls = getResources().getStringArray(R.array.more_call);
        for (int i = 0; i < calls.length; i++) {
            MoreCallEntity moreCallEntity = new MoreCallEntity();
            moreCallEntity.setCall(calls[i]);
            mlist.add(moreCallEntity);

        }
        MoreCallAdapter moreCallAdapter = new MoreCallAdapter(mContext, mlist);
        mPopuList.setAdapter(moreCallAdapter);
        mPopuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mlist, the same list the adapter displays, so the tapped row
                // and the chosen entry match.
                MoreCallEntity moreCallEntity = mlist.get(position);
                String call = moreCallEntity.getCall();
                mIdUsertypeEv.setText(call);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
