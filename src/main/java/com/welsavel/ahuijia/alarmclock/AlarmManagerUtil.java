/*
 * Schedules and cancels wake-up alarms that fire `ALARM_ACTION` broadcasts, using the alarm id as
 * the PendingIntent request code. `setAlarm` builds the broadcast with message, ring, id and sound
 * mode, and works out the trigger time through `calMethod`. `setAlarmTime` re-arms an existing
 * intent at a given time. `cancelAlarm` and `deleteAlarmClock` rebuild a matching PendingIntent
 * and cancel it. Because PendingIntent matching ignores extras, cancelling needs only the action
 * and the id.
 */
package com.welsavel.ahuijia.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * <p>闹铃工具类</p>
 */
public class AlarmManagerUtil {
    public final static String ALARM_ACTION = "com.loonggg.alarm.clock";
    private AlarmManager am;

    public static void setAlarmTime(Context mContext, long timeInMillis,
                                    Intent intent) {
        AlarmManager am = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        // The request code comes from the "id" extra, so each id gets its own PendingIntent, and
        // `FLAG_CANCEL_CURRENT` drops any earlier one with the same action and id.
        PendingIntent sender = PendingIntent.getBroadcast(mContext,
                intent.getIntExtra("id", 0), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // The interval is passed to `setWindow` as the window length, so the alarm may fire
        // anywhere up to that many milliseconds after `timeInMillis`. Below KitKat nothing is
        // scheduled.
        int interval = (int) intent.getLongExtra("intervalMillis", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, interval, sender);
        }
    }

    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    public static void setAlarm(Context context, int flag, int year, int month,
                                int day, int hour, int minute, int id, String msg,
                                int soundOrVibrator, String ring) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // `calendar` is only read on the pre-KitKat one-shot path. Its month is zero-based, and
        // its seconds keep their current value because this `set` overload does not clear them.
        calendar.set(year, month, day, hour, minute);
        long intervalMillis = 0;
        Intent intent = new Intent(
                AlarmManagerUtil.ALARM_ACTION);
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("msg", msg);
        intent.putExtra("ring", ring);
        intent.putExtra("id", id);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With `intervalMillis` 0, the window has zero length, so the alarm fires at the
            // computed time. On KitKat and later, year, month and day are ignored, and only hour,
            // minute and `flag` decide the time.
            am.setWindow(AlarmManager.RTC_WAKEUP, calMethod(flag, hour, minute), intervalMillis, sender);
        } else {
            if (flag == 0) {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, calMethod(flag, hour, minute), intervalMillis, sender);
            }
        }
    }

    /**
     * 删除闹钟
     */
    public static void deleteAlarmClock(Context context, int id) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(
                AlarmManagerUtil.ALARM_ACTION);
        // A fresh intent with only the action is enough to find the scheduled alarm, because
        // matching compares the action and request code but not the extras.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        am.cancel(sender);  // cancel掉AlarmManger的待执行意图
    }

    /**
     * Returns the trigger time for today at hour:minute with seconds zeroed. For `flag` 0 it moves
     * to tomorrow if that time is not in the future, for example at 14:00 a 09:30 alarm becomes
     * tomorrow 09:30. Flags 1 to 5 always move ahead by a day, a week, a week, a month or a year,
     * even if today's time has not yet passed.
     */
    private static long calMethod(int flag, int hour, int minute) {
        long systemTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(systemTime);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long selectTime = c.getTimeInMillis();
        if (flag == 0) {
            if (selectTime <= systemTime) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                selectTime = c.getTimeInMillis();
            }
        } else {
            // Any `flag` other than 0 to 5 leaves this at 0.
            selectTime = 0L;
            if (flag == 1) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                selectTime = c.getTimeInMillis();
            } else if (flag == 2) {
                c.add(Calendar.WEEK_OF_MONTH, 1);
                selectTime = c.getTimeInMillis();
            } else if (flag == 3) {
                c.add(Calendar.WEEK_OF_MONTH, 1);
                selectTime = c.getTimeInMillis();
            } else if (flag == 4) {
                c.add(Calendar.MONTH, 1);
                selectTime = c.getTimeInMillis();
            } else if (flag == 5) {
                c.add(Calendar.YEAR, 1);
                selectTime = c.getTimeInMillis();
            }
        }
        return selectTime;
    }
}
