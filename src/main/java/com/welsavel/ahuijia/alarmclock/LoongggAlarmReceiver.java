/*
 * Handles the alarm broadcast by re-arming it when it carries a nonzero interval, then playing the
 * ring and showing a non-cancelable system-alert dialog with the message. The dialog ends either
 * when tapped or after five minutes. Both paths cancel the scheduled alarm, save the id under
 * "deleteToDoId" and post an `AddToDoModel` with that id on `AppBus`, stop the player and dismiss
 * the dialog.
 */
package com.welsavel.ahuijia.alarmclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.service.model.AddToDoModel;
import com.welsavel.ahuijia.utils.AppBus;

/**
 * <p>响铃时接受通知</p>
 */
public class LoongggAlarmReceiver extends BroadcastReceiver {
    private Vibrator vibrator;
    private AlertDialog dialog;
    private MediaPlayer mediaPlayer;
    private final String TAG = LoongggAlarmReceiver.class.getSimpleName();

    /**
     * 闹铃触发：有间隔时重新设定，并弹出提醒
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        String msg = intent.getStringExtra("msg");
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        // A missing or zero interval means a one-shot alarm that is not re-armed. Alarms from
        // `setAlarm` always carry 0.
        if (intervalMillis != 0) {
            AlarmManagerUtil.setAlarmTime(context,
                    System.currentTimeMillis() + intervalMillis, intent);
        }

        String ringStr = intent.getStringExtra("ring");
        final int id = intent.getIntExtra("id", 0);
        final int flag = intent.getIntExtra("soundOrVibrator", 0);
        // Any failure while showing the dialog or starting playback is printed and swallowed, so
        // `onReceive` still returns normally.
        try {
            showDialogInBroadcastReceiver(context, msg, flag, ringStr, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, and returns null if none is
     * found.
     */
    private Activity getActivity(Context context) {
        Activity activity = null;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }

    private void showDialogInBroadcastReceiver(final Context context, String msg, final int flag, final String ring, final int id) throws Exception {
        final SimpleDialog dialog = new SimpleDialog(context, R.style.Theme_dialog);
        // The window type lets the dialog appear from a receiver context with no Activity behind
        // it, which requires the system-alert-window permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        final AudioPlayer player = AudioPlayer.getInstance(context);
        player.play(ring, true, true, true);
        // The handler posts to the looper of the thread running `onReceive`, so the auto-close
        // runs on that same thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlarmManagerUtil.deleteAlarmClock(context, id);
                deleteAlarmClock(context, id);
                player.stop();
                dialog.dismiss();
            }
        }, 300000); // 5分钟自动关闭
        // Back presses cannot close the dialog, so it ends only through the click handler or the
        // timeout, and both stop the player.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setTitle("您有待办事项需要完成");
        dialog.setMessage(msg);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five-minute close is no longer due.
                handler.removeCallbacksAndMessages(null);
                deleteAlarmClock(context, id);
                AlarmManagerUtil.deleteAlarmClock(context, id);
                player.stop();
                dialog.dismiss();
            }
        });

    }

    /**
     * 记录已完成的待办ID并发送通知*/
    private void deleteAlarmClock(Context context, int id){
        // `commit` writes synchronously, so the id is saved before subscribers receive the event.
        AHJApplication.EDIT.putInt("deleteToDoId", id).commit();
        AddToDoModel model = new AddToDoModel();
        model.setTodoId(id);
        // Subscribers to `AppBus` learn which to-do item's alarm has ended.
        AppBus.getInstance().post(model);
    }

}
