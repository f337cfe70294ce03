/*
 * The constructor builds the weekday header and the 6x7 grid of DayCell views once. From then on
 * setCalendarDate only rewrites each cell's number, text, colours and activated state for the
 * month in calendarYear and calendarMonth0. setCalendarday and setSelectDayBg only change fields,
 * so a caller must call setCalendarDate after them. setMarksMap and a swipe redraw by themselves.
 * A click on a day cell updates thisday and reports the cell and its date. A swipe is caught in
 * dispatchTouchEvent, cancelled for the child views, and moves the month shown by one.
 */
package com.welsavel.library.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a row of weekday names (Sunday first), then 6 rows x 7 day cells (TextViews
 * holding the day number; cells outside the month are blank). A horizontal swipe shows the next or
 * previous month. Marked days (setMarksMap) show a dot and are "activated"; the selected day
 * (setSelectDayBg) has a coloured background.
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        /** row and col of the cell in the day grid (0-based); dateFormat is yyyy-MM-dd. */
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        /** month is 1-based. */
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * Six rows always suffice. A 31-day month that starts on Saturday ends at cell 6 + 31 = 37,
     * which is within 42.
     */
    private static final int ROWS = 6, COLS = 7;
    private static final int SELECT_BG = 0xFF2E9BD6;
    private static final int TEXT_COLOR = 0xFF4B4B4B;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final DayCell[][] cells = new DayCell[ROWS][COLS];
    /**
     * The horizontal travel in pixels, 40dp, that an up event needs before it counts as a swipe.
     */
    private final int swipeMin;

    private int calendarYear, calendarMonth0; // the month shown
    /**
     * Compared with the month shown only; no year is stored, so the same day and month is
     * highlighted in any year.
     */
    private int selectDay, selectMonth0;      // the highlighted day, in the month shown
    private Date thisday = new Date();        // the day last chosen (today at first)
    /**
     * Looked up by the day number as text. A missing key or a false value leaves the day unmarked.
     */
    private Map<String, Boolean> marksMap = new HashMap<>();
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;
    private float downX, downY;

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        // dp scales by the display density; for example, 40dp at density 3 gives 120 px.
        swipeMin = (int) dp(40);
        int cellHeight = (int) dp(40);

        LinearLayout week = new LinearLayout(context);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Width 0 with weight 1 makes the seven columns share the row equally.
            week.addView(tv, new LayoutParams(0, (int) dp(30), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < COLS; c++) {
                // Final copies of the loop indices, so each listener reports its own cell.
                final int fr = r, fc = c;
                DayCell cell = new DayCell(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(fr, fc);
                    }
                });
                cells[r][c] = cell;
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        calendarMonth0 = today.get(Calendar.MONTH);
        selectDay = today.get(Calendar.DAY_OF_MONTH);
        selectMonth0 = calendarMonth0;
        // Draws today's month with today highlighted before any setter has run.
        setCalendarDate();
    }

    /** Shows the month of the given date (call setCalendarDate to redraw). */
    public void setCalendarday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only the year and month are kept; the day of the date passed in is ignored.
        calendarYear = c.get(Calendar.YEAR);
        calendarMonth0 = c.get(Calendar.MONTH);
    }

    /** Highlights day `day` of month `month` (0-based) when that month is shown. */
    public void setSelectDayBg(int day, int month) {
        selectDay = day;
        selectMonth0 = month;
    }

    /** Keys are day numbers of the month shown ("5"); a true value marks the day. */
    public void setMarksMap(Map<String, Boolean> marksMap) {
        // The map is kept, not copied, so later changes to it show at the next setCalendarDate.
        this.marksMap = marksMap;
        setCalendarDate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /** 1-based. */
    public int getCalendarMonth() {
        return calendarMonth0 + 1;
    }

    /** The day last clicked (today until then), at the current time of day. */
    public Date getThisday() {
        return thisday;
    }

    /** Redraws the grid for the month shown, with marks and the selected day. */
    public void setCalendarDate() {
        Calendar c = Calendar.getInstance();
        // clear resets every field, including the time of day, so the Calendar holds exactly the
        // first of the month.
        c.clear();
        c.set(calendarYear, calendarMonth0, 1);
        // This is the number of blank cells before day 1. DAY_OF_WEEK is 1 for Sunday, so a month
        // that starts on Wednesday (4) gives an offset of 3.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < COLS; col++) {
                DayCell cell = cells[r][col];
                // The cell index minus the offset, counted from 1. With offset 3, row 0 col 3 is
                // day 1 and row 1 col 0 is day 5.
                int day = r * COLS + col - offset + 1;
                boolean inMonth = day >= 1 && day <= days;
                // 0 marks a blank cell; onCellClick ignores those.
                cell.day = inMonth ? day : 0;
                cell.setText(inMonth ? String.valueOf(day) : "");
                boolean selected = inMonth && day == selectDay && calendarMonth0 == selectMonth0;
                cell.setBackgroundColor(selected ? SELECT_BG : Color.TRANSPARENT);
                cell.setTextColor(selected ? Color.WHITE : TEXT_COLOR);
                // The activated state is what makes DayCell draw its dot.
                cell.setActivated(inMonth && Boolean.TRUE.equals(marksMap.get(String.valueOf(day))));
            }
        }
    }

    private String dateString(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Built on a cleared Calendar, so the text depends only on the year, month and day shown.
        c.set(calendarYear, calendarMonth0, day);
        return format.format(c.getTime());
    }

    private void onCellClick(int row, int col) {
        int day = cells[row][col].day;
        // Blank cells outside the month give no listener call.
        if (day == 0) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // The Calendar is not cleared, so only its year, month and day change.
        now.set(calendarYear, calendarMonth0, day);
        thisday = now.getTime();
        // There is no null check, so setOnCalendarClickListener must be called before the first
        // click on a day.
        onCalendarClickListener.onCalendarClick(row, col, dateString(day));
    }

    private void changeMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar carries an out-of-range month over. For example, December (11) plus 1 becomes
        // January of the next year, and January (0) minus 1 becomes December of the year before.
        c.set(calendarYear, calendarMonth0 + delta, 1);
        calendarYear = c.get(Calendar.YEAR);
        calendarMonth0 = c.get(Calendar.MONTH);
        setCalendarDate();
        // There is no null check, so setOnCalendarDateChangedListener must be called before the
        // first swipe.
        onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth0 + 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down event, even ones a child consumes, since this method sees
                // each event before the children do.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A swipe needs more than swipeMin of horizontal travel, and more horizontal than
                // vertical travel. For example, dx of -150 px and dy of 30 px at swipeMin 120
                // shows the next month.
                if (Math.abs(dx) > swipeMin && Math.abs(dx) > Math.abs(dy)) {
                    // A swipe: the cell under the finger must not take it as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // A finger moving left (dx < 0) shows the next month, and moving right shows
                    // the previous one.
                    changeMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A day cell; a marked (activated) day gets a small dot under its number. */
    private static class DayCell extends TextView {
        /**
         * The day of the month shown in this cell, or 0 when the cell is blank; setCalendarDate
         * writes it.
         */
        int day;
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayCell(Context context) {
            super(context);
            dot.setColor(0xFFFF8C3A);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isActivated()) {
                // The dot's radius is 2.5dp. It is centred across the cell with its centre 3 radii
                // above the bottom edge; at density 2 that is a 5 px radius, 15 px up.
                float r = getResources().getDisplayMetrics().density * 2.5f;
                canvas.drawCircle(getWidth() / 2f, getHeight() - r * 3, r, dot);
            }
        }
    }
}
