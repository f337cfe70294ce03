/*
 * Turns a text view into a countdown: the constructor remembers the view's text and disables it,
 * each tick writes the whole seconds left, and the end restores the text and enables the view
 * again.
 */
package com.welsavel.ahuijia.Base;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown on a "get code" button: disabled while it runs, showing the seconds left, then
 * enabled again with its own text.
 */
public class TimerCount extends CountDownTimer {
    private final TextView mView;
    private final CharSequence mText;

    public TimerCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mText = view.getText();
        mView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows 59.
        mView.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        mView.setText(mText);
        mView.setEnabled(true);
    }
}
