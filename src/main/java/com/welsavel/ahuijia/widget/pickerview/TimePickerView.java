package com.welsavel.ahuijia.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.welsavel.ahuijia.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker dialog made of NumberPickers (年 月 日 时 分); the Type chooses the columns.
 * 确定 hands the chosen time (seconds 0) to the OnTimeSelectListener; fields without a column keep
 * the value of the time last set (now by default).
 */
public class TimePickerView extends Dialog {

    public enum Type {
        MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1990, END_YEAR = 2100;

    private final NumberPicker year, month, day, hour, min;
    private boolean cyclic = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.pickerview_time_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        year = (NumberPicker) findViewById(R.id.pickerview_year);
        month = (NumberPicker) findViewById(R.id.pickerview_month);
        day = (NumberPicker) findViewById(R.id.pickerview_day);
        hour = (NumberPicker) findViewById(R.id.pickerview_hour);
        min = (NumberPicker) findViewById(R.id.pickerview_min);
        year.setMinValue(START_YEAR);
        year.setMaxValue(END_YEAR);
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        min.setMinValue(0);
        min.setMaxValue(59);

        // YEAR_MONTH shows 年 月; MONTH_DAY_HOUR_MIN shows 月 日 时 分.
        int ym = type == Type.YEAR_MONTH ? View.VISIBLE : View.GONE;
        int dhm = type == Type.YEAR_MONTH ? View.GONE : View.VISIBLE;
        findViewById(R.id.pickerview_year_lin).setVisibility(ym);
        findViewById(R.id.pickerview_day_lin).setVisibility(dhm);
        findViewById(R.id.pickerview_hour_lin).setVisibility(dhm);
        findViewById(R.id.pickerview_min_lin).setVisibility(dhm);

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayMax();
            }
        };
        year.setOnValueChangedListener(daysFollow);
        month.setOnValueChangedListener(daysFollow);

        findViewById(R.id.pickerview_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.pickerview_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), min.getValue(), 0);
                dismiss();
                listener.onTimeSelect(c.getTime());
            }
        });
        setTime(new Date());
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        applyCyclic();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int y = calendar.get(Calendar.YEAR);
        year.setValue(Math.max(START_YEAR, Math.min(END_YEAR, y)));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayMax();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        min.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    private void updateDayMax() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        applyCyclic();
    }

    // setWrapSelectorWheel only holds once the range is set, so it is applied again after changes.
    private void applyCyclic() {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        min.setWrapSelectorWheel(cyclic);
    }
}
