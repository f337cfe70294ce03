/*
 * Hosts the three tab fragments in one container and switches tabs by showing one fragment and
 * hiding the others. It passes updates such as contact lists, unread counts and device changes on
 * to the home and message fragments. A static instance lets other classes reach the live activity.
 * A chat message listener and a bus subscription are registered in onCreate and removed in
 * onDestroy. Avatar results arrive in onActivityResult: a picked image is cropped into a cache
 * file, which is read, base64-encoded and uploaded, and the returned name is saved to the profile
 * before a bus event announces it.
 */
package com.welsavel.ahuijia.index.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.welsavel.ahuijia.Base.DeviceCode;
import com.welsavel.ahuijia.Base.URLS;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.emob.DemoHelper;
import com.welsavel.ahuijia.home.bean.DeviceBean;
import com.welsavel.ahuijia.home.ui.HomeFragment;
import com.welsavel.ahuijia.message.ui.MessageFragment;
import com.welsavel.ahuijia.more.bean.BusEventDatan;
import com.welsavel.ahuijia.more.ui.MoreFragment;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.library_emob.domain.EaseFriend;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

/**
 * Main screen: Home, Messages and More as tabs (fragments shown/hidden). Also where the avatar
 * picked in More comes back (android-crop): cropped, uploaded and saved as the user's photo.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before the first
     * creation and after destruction; callers must check for null.
     */
    private static MainActivity instance;

    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MoreFragment moreFragment;
    /**
     * The label order must match the fragments array in showTab (0 home, 1 message, 2 more),
     * because one index drives both the shown fragment and the label colour.
     */
    private TextView[] tabs;

    // a message arrives (listeners may run off the main thread): redraw the unread counts
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUnread();
                }
            });
        }
    };

    /**
     * Returns the activity that last ran onCreate and has not yet been destroyed, or null.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        tabs = new TextView[]{(TextView) findViewById(R.id.id_tab_home),
                (TextView) findViewById(R.id.id_tab_message), (TextView) findViewById(R.id.id_tab_more)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // After a re-creation the fragment manager has brought the tabs back: reuse them.
        FragmentManager fm = getSupportFragmentManager();
        // These tags are the same ones given in the add transaction below, so fragments restored
        // after a re-creation are found again instead of being added twice.
        homeFragment = (HomeFragment) fm.findFragmentByTag("home");
        messageFragment = (MessageFragment) fm.findFragmentByTag("message");
        moreFragment = (MoreFragment) fm.findFragmentByTag("more");
        // Only home is tested because the three fragments are always added together in one
        // transaction, so either all exist or none do.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            messageFragment = new MessageFragment();
            moreFragment = new MoreFragment();
            // commitNow: the fragments are attached before any contact list arrives.
            fm.beginTransaction()
                    .add(R.id.id_main_content, homeFragment, "home")
                    .add(R.id.id_main_content, messageFragment, "message")
                    .add(R.id.id_main_content, moreFragment, "more")
                    .commitNow();
        }
        // Every creation, including a re-creation, starts on tab 0, home.
        showTab(0);

        // Registering with the bus lets onDeviceCode receive DeviceCode events until onDestroy
        // unregisters.
        AppBus.getInstance().register(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Runs after the fragments are set up, so refreshPersonList and refreshUI find them
        // non-null whenever DemoHelper calls back.
        DemoHelper.getInstance().refreshAllUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a chat: its messages are read now
        refreshUnread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // A newer instance may already have replaced the static reference. Clearing it
        // unconditionally would make getInstance return null while that newer activity is alive.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view to a tab by identity and shows that index. A view that is not
        // one of the three tabs changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Built from the fields on each call, so it uses whichever fragments onCreate found or
        // created.
        Fragment[] fragments = {homeFragment, messageFragment, moreFragment};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment gets either show or hide inside the same transaction, so exactly one is
        // visible. For example, index 1 shows messageFragment, hides home and more, and gives only
        // the message label theme_color.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.text_4b4b4b_color));
        }
        // commit only schedules the transaction, so the visibility change happens after this
        // method returns.
        ft.commit();
    }

    /** Called by HomeFragment after the user picked another device (padId already stored). */
    public void refreshUI() {
        messageFragment.refreshAdapter();
        homeFragment.refreshPersonListAdapter();
    }

    /** Unread counts and last messages changed: the Messages rows and Home's badge. */
    private void refreshUnread() {
        // Called on the main thread, both from the message listener through runOnUiThread and from
        // onResume, since it touches fragment views.
        messageFragment.refresh();
        homeFragment.refreshPersonListAdapter();
    }

    /** The account's chat contacts (all devices), from DemoHelper. */
    public void refreshPersonList(List<EaseFriend> list) {
        homeFragment.refreshPersonList(list);
        messageFragment.refreshPersonList(list);
    }

    /** A device bind finished: reload the Home tab's devices and the contacts. */
    @Subscribe
    public void onDeviceCode(DeviceCode event) {
        // The empty DeviceBean serves only as a signal on the bus; none of its fields are set
        // here.
        AppBus.getInstance().post(new DeviceBean());
        DemoHelper.getInstance().refreshAllUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here without touching the cache file.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The crop output and the upload input share this one cache path, so each new crop
        // overwrites the previous one.
        File cropped = new File(getCacheDir(), "cropped");
        if (requestCode == Crop.REQUEST_PICK && data != null) {
            // Avatar picked in the More tab (Crop.pickImage): crop it square.
            Crop.of(data.getData(), Uri.fromFile(cropped)).asSquare().start(this);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // The cropped image is read from the path handed to Crop.of; the result intent is not
            // used for it.
            uploadPhoto(cropped);
        }
    }

    /** Uploads the picture as base64; the server answers with the stored photo's name. */
    private void uploadPhoto(File file) {
        String base64;
        try {
            // The whole file is read into memory first. NO_WRAP keeps the base64 text free of line
            // breaks inside the posted parameter.
            base64 = Base64.encodeToString(readFile(file), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any read failure logs and returns, so no request is sent.
            Log.e(TAG, "cropped photo unreadable", e);
            return;
        }
        OkHttpUtils.post()
                .url(URLS.UPLOAD_IMAGE)
                .addParams("photo", base64)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a flag of exactly "success" counts. In that case "message"
                            // carries the stored photo name for savePhoto; otherwise it is shown
                            // as the error text.
                            if ("success".equals(json.optString("flag"))) {
                                savePhoto(json.optString("message"));
                            } else {
                                ToastUtil.showToast(json.optString("message"));
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("上传失败");
                        }
                    }
                });
    }

    /** Makes the uploaded photo the user's own, then tells the More tab to show it. */
    private void savePhoto(final String name) {
        // Falls back to an empty string when no token is stored, and that empty value is still
        // sent.
        String token = getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        OkHttpUtils.post()
                .url(URLS.CHANGE_INFO)
                .addParams("token", token)
                .addParams("photo", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("success".equals(json.optString("flag"))) {
                                // The event is posted only after the server accepts the change;
                                // name is final so this callback can read it.
                                AppBus.getInstance().post(new BusEventDatan(name));
                            } else {
                                ToastUtil.showToast("修改失败");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Reads the file into memory in 8192-byte chunks. The stream is closed in finally even when a
     * read throws, and the exception goes on to uploadPhoto.
     */
    private static byte[] readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file and may fill only part of the buffer, so only
            // the first n bytes are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
