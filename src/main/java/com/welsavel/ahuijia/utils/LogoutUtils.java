/*
 * Logs the account out of the EMClient chat service. On success it blanks the stored chat name and
 * password in the Apptoken preferences, then opens the login screen and closes the given activity.
 * The UI steps are posted through the caller's handler instead of running inside the callback, so
 * that handler should be tied to the main thread, where the toast and activity changes are made.
 */
package com.welsavel.ahuijia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.welsavel.ahuijia.index.ui.LoginActivity;

public class LogoutUtils {
    public static void logout(final Activity context, final Handler handler) {
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("SettingActivity", "easemob logout success");
                //清除当前账号的环信名称和密码
                SharedPreferences sharedPreferences = context.getSharedPreferences("Apptoken", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Each put is committed on its own, so the name and the password are written in
                // two separate commits.
                edit.putString("hxName", "").commit();
                edit.putString("hxPwd", "").commit();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                        context.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, final String status) {
                Log.e("EMClient", "onProgress: " + status);
            }

            @Override
            public void onError(int code, final String error) {
                // On failure nothing is cleared and the user stays on the current screen; only the
                // log records it.
                Log.e("EMClient", "onError: " + error);
                Log.e("SettingActivity", "easemob logout failed");
            }
        });
    }
}
