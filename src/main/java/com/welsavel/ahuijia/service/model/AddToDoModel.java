package com.welsavel.ahuijia.service.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A to-do reminder kept on this phone (table "todo"); also the AppBus event that a reminder has rung.
 * month is 1-based; todoId is the server's backlog id.
 */
@Table(name = "todo")
public class AddToDoModel {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "todoId")
    private int todoId;
    @Column(name = "year")
    private int year;
    @Column(name = "month")
    private int month;
    @Column(name = "day")
    private int day;
    @Column(name = "hour")
    private int hour;
    @Column(name = "minute")
    private int minute;
    @Column(name = "message")
    private String message;
    @Column(name = "time")
    private long time;
    @Column(name = "ringUrl")
    private String ringUrl;
    @Column(name = "repeat")
    private int repeat;

    public int getTodoId() {
        return todoId;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRingUrl() {
        return ringUrl;
    }

    public void setRingUrl(String ringUrl) {
        this.ringUrl = ringUrl;
    }

    public int getRepeat() {
        return repeat;
    }
}
