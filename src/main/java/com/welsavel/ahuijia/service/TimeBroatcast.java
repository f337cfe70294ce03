package com.welsavel.ahuijia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welsavel.ahuijia.alarmclock.AlarmManagerUtil;
import com.welsavel.ahuijia.service.model.AddToDoModel;
import com.welsavel.ahuijia.service.model.ToDoDao;

import java.util.Calendar;
import java.util.List;

public class TimeBroatcast extends BroadcastReceiver{

    private Context context;
    private List<AddToDoModel> todoList;

    private static final String TAG = "TimeBroatcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if(intent.getAction().equals("com.welsavel.ahuijia.ADDToDo")){
            initToDoData();
        }
    }

    //为今年的待办事项设置闹钟
    public void isCurTime() {
        for (AddToDoModel todo:todoList){
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH);
            int day = ca.get(Calendar.DAY_OF_MONTH);
            // Only the year is compared, so a to-do set for an earlier month of this year is still
            // passed on for scheduling.
            if(todo.getYear() == year){
                AlarmManagerUtil.setAlarm(context, todo.getRepeat(), todo.getYear(),todo.getMonth(),todo.getDay(),todo.getHour(),todo.getMinute(),todo.getTodoId(),todo.getMessage(), 2,todo.getRingUrl());
            }
        }
    }

    private void initToDoData() {
        try {
            todoList = ToDoDao.findAll();
            isCurTime();
            Log.e(TAG, "数据库更新了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
