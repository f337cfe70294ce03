/*
 * Process-wide sound player: getInstance returns one shared object. play first stops whatever is
 * playing or vibrating, then tries the requested sound and falls back to the default alarm tone.
 * stop releases both the player and the vibration. The current player and vibrator are shared
 * state, so only the last play call is heard.
 */
package com.welsavel.ahuijia.alarmclock;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

/**
 * Plays one sound at a time: the to-do alarm (looping, vibrating, on the alarm stream) or a ring
 * preview. No ring chosen, or one that can't be played, plays the phone's default alarm tone.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private final Context mContext;
    private MediaPlayer mPlayer;
    private Vibrator mVibrator;

    private AudioPlayer(Context context) {
        mContext = context;
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the shared instance does not hold a screen alive.
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param path        file path or content uri of the ring; null or "" for the default alarm tone
     * @param loop        repeat until stop()
     * @param vibrate     vibrate too (repeating while looping)
     * @param alarmStream play on the alarm stream instead of the music stream
     */
    public void play(String path, boolean loop, boolean vibrate, boolean alarmStream) {
        stop();
        Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Uri uri = TextUtils.isEmpty(path) ? alarm : Uri.parse(path);
        // The reference comparison skips the retry when the default tone itself failed, which
        // avoids a second identical attempt.
        if (!start(uri, loop, alarmStream) && uri != alarm) {
            start(alarm, loop, alarmStream);
        }
        if (vibrate) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrator != null) {
                // Pattern: wait 500 ms, then vibrate 1000 ms. Repeat index 0 loops the whole
                // pattern; -1 plays it once.
                mVibrator.vibrate(new long[]{500, 1000}, loop ? 0 : -1);
            }
        }
    }

    private boolean start(Uri uri, boolean loop, boolean alarmStream) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(alarmStream ? AudioManager.STREAM_ALARM : AudioManager.STREAM_MUSIC);
            player.setDataSource(mContext, uri);
            player.setLooping(loop);
            player.prepare();
            player.start();
            // Kept only after a successful start, so stop never touches a player that failed to
            // prepare.
            mPlayer = player;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return false;
        }
    }

    public void stop() {
        if (mPlayer != null) {
            // Stopping a player in the wrong state throws; it is released regardless, so its
            // native resources are freed.
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }
}
