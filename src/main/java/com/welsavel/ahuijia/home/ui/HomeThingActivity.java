/*
 * Shows a month calendar and a swipe list of to-do items for one day, fetching both through a
 * presenter that answers through the HomeViewInterface callbacks. onCreate registers on the event
 * bus, injects the views and runs init. init builds the slide menu and the list, wires the picker
 * and calendar listeners, creates the presenter and sends the first day query and month query. Day
 * results fill or replace the adapter in getBackLogSelect, and month marks are applied in
 * getMarkList. Delete results reach getBackLog, which clears the alarm, the local record and the
 * list row, and bus events for a date or an added to-do run these queries again.
 */
package com.welsavel.ahuijia.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeThingListAdapter;
import com.welsavel.ahuijia.alarmclock.AlarmManagerUtil;
import com.welsavel.ahuijia.home.bean.AdBean;
import com.welsavel.ahuijia.home.bean.ArticleInfoBean;
import com.welsavel.ahuijia.home.bean.ArtucleBean;
import com.welsavel.ahuijia.home.bean.BackLogBean;
import com.welsavel.ahuijia.home.bean.BackLogFindBean;
import com.welsavel.ahuijia.home.bean.BackLogSelectBean;
import com.welsavel.ahuijia.home.bean.DeviceBean;
import com.welsavel.ahuijia.home.bean.MonthMarkBean;
import com.welsavel.ahuijia.home.bean.ReportInfoBean;
import com.welsavel.ahuijia.home.bean.ReportListBean;
import com.welsavel.ahuijia.home.model.HomeThingModel;
import com.welsavel.ahuijia.home.present.HomePresnetImpl;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomePresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeViewInterface;
import com.welsavel.ahuijia.service.model.AddToDoModel;
import com.welsavel.ahuijia.service.model.ToDoDao;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.LogoutUtils;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.widget.pickerview.TimePickerView;
import com.welsavel.ahuijia.widget.slidelistview.Menu;
import com.welsavel.ahuijia.widget.slidelistview.MenuItem;
import com.welsavel.ahuijia.widget.slidelistview.SlideAndDragListView;
import com.welsavel.library.widget.calendar.KCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeThingActivity extends AppCompatActivity implements HomeViewInterface{
    private final String TAG = "HomeThingActivity";
    @InjectView(R.id.id_calendarview)
    KCalendar mCalendarview;
    @InjectView(R.id.id_toptitle_tv)
    TextView mToptitleTv;
    private SlideAndDragListView<HomeThingModel> mListView;
    private List<Menu> mMenuList;
    /**
     * Stays null until a day query first returns non-null data, and both getBackLog and
     * getBackLogSelect check for that.
     */
    private HomeThingListAdapter mAdapter;
    private Context mContext;
    private HomePresenterInterface homePresenter;
    /**
     * Read from the starting intent in init, then passed to every presenter call and to the edit
     * screen.
     */
    private String token;
    private TimePickerView timePickerView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    /**
     * Parses the calendar's click text, so that text must be in year-month-day form.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Start is local midnight on the first of the shown month and end is the first of the next
     * month, and both are rebuilt before each month query.
     */
    private long checkTimeMonthStart,checkTimeMonthEnd;//查询标记日期的时间(开始时间，结束时间)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, and while registered, bus posts reach the two
        // @Subscribe setContent methods.
        AppBus.getInstance().register(this);
        setContentView(R.layout.home_thing_activity_layout);
        // Must follow setContentView so the views can be found, and init then relies on
        // mCalendarview and mToptitleTv being set.
        ButterKnife.inject(this);
        mContext = this ;
        init();
    }
    private void init() {
        initMenu();
        initUiAndListener();
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);//选择器初始化
        timePickerView.setCyclic(false);
        // A picked month rewrites the title and moves the calendar to the first of that month. It
        // then sends that time as text to the presenter and refreshes the month marks.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dataStr = sdf.format(date);
                mToptitleTv.setText(dataStr);
                // getYear already counts from 1900 and getMonth from 0, so both go into the
                // java.sql.Date constructor unchanged.
                int year = date.getYear();
                int month = date.getMonth();
                Date monthStart = new java.sql.Date(year, month, 1);//设置月的第一天
                mCalendarview.setCalendarday(monthStart);
                mCalendarview.setCalendarDate();
                homePresenter.getBacklogSelect(token,monthStart.getTime()+"");
                initCalendarMark();
            }
        });
        mCalendarview.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {

                //点击后设置当天背景
                int selectDay = Integer.parseInt(dateFormat.substring(dateFormat.length() - 2, dateFormat.length()));
                String[] strings = dateFormat.split("-");
                mCalendarview.setSelectDayBg(selectDay,Integer.parseInt(strings[1])-1);
                mCalendarview.setCalendarDate();
                ToastUtil.showToast(dateFormat);
                //获取当前选中时间
                try {
                    Date date = sdf2.parse(dateFormat);
                    // The range ends 86399999 ms (one day minus 1 ms) after local midnight, so it
                    // covers the whole clicked day.
                    homePresenter.getBacklogSelect(token,date.getTime()+"",date.getTime()+86399999+"");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        mCalendarview.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // The title takes its year from the calendar and its month from the callback,
                // unchanged.
                int calendarYear = mCalendarview.getCalendarYear();
                mToptitleTv.setText(calendarYear+"年"+month+"月");
                initCalendarMark();
            }
        });
        // No query may run before this line, and the listeners above only call the presenter once
        // the user acts, which is after init has returned.
        homePresenter = new HomePresnetImpl(this);
        token = getIntent().getStringExtra("token");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Subtracting 1900 gives the year offset that the deprecated Date constructor takes, and
        // the month is already 0-based, so thisday is local midnight today.
        int year = calendar.get(Calendar.YEAR) - 1900;
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Date thisday = new Date(year, month, day);
        long torrmory = thisday.getTime() + 86399999;//今天最后一刻的时间
        // A stored deleteToDoId (−1 means none) is deleted on the server at start, then reset to
        // −1 so the same delete is not sent again.
        int deleteId = AHJApplication.SP.getInt("deleteToDoId",-1);
        if (deleteId!= -1){
            homePresenter.getBacklogDelete(token,deleteId + "");
            AHJApplication.EDIT.putInt("deleteToDoId",-1).commit();
        }
        // Loads today's items, and getBackLogSelect receives the result and creates the adapter on
        // the first non-null data.
        homePresenter.getBacklogSelect(token,thisday.getTime()+"",torrmory+"");

        //初始化日历的标记
        initCalendarMark();
    }

    /**
     * 初始化日历的标记
     */
    private void initCalendarMark() {
        try {
            //获取当月开始和结束时间
            checkTimeMonthStart = new Date(mCalendarview.getCalendarYear() - 1900, mCalendarview.getCalendarMonth() - 1, 1).getTime();
            checkTimeMonthEnd = new Date(mCalendarview.getCalendarYear() - 1900, mCalendarview.getCalendarMonth(), 1).getTime();
            Log.e(TAG, "checkTimeMonthStart: " + checkTimeMonthStart);
            Log.e(TAG, "checkTimeMonthEnd: " + checkTimeMonthEnd);
            // This overload takes the times as longs, while the day queries pass text.
            homePresenter.getBacklogSelect(token,checkTimeMonthStart,checkTimeMonthEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init slide menu
     */
    public void initMenu() {
        // Holds one menu whose two right-side buttons come back as buttonPosition 0 (delete) and 1
        // (edit) in the menu click listener below.
        mMenuList = new ArrayList<Menu>(2);

        Menu menu0 = new Menu(false, true, 0);
        menu0.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.home_thing_menu_width))
                .setBackground(new ColorDrawable(getResources().getColor(R.color.theme_color)))
                .setText("删除")
                .setIcon(getResources().getDrawable(R.drawable.service_del_icon))
                .setDirection(MenuItem.DIRECTION_RIGHT).setTextColor(Color.WHITE).setTextSize(12)
                .build());
        menu0.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.home_thing_menu_width))
                .setBackground(new ColorDrawable(getResources().getColor(R.color.home_thing_edit_bg)))
                .setText("编辑")
                .setIcon(getResources().getDrawable(R.drawable.service_edit_icon))
                .setDirection(MenuItem.DIRECTION_RIGHT).setTextColor(Color.WHITE).setTextSize(12)
                .build());
        mMenuList.add(menu0);
    }

    /**
     * {@link SlideAndDragListView} related
     */
    public void initUiAndListener() {
        // The list must be found and given its menu here, before getBackLogSelect sets an adapter
        // on it.
        mListView = (SlideAndDragListView) findViewById(R.id.id_listview);
        mListView.setMenu(mMenuList);
        mListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                //点击后处理
                Intent intent = new Intent(mContext,HomeThingEditActivity.class);
                // Type 2 carries only the item id and token, and it starts without a request code,
                // unlike the edit and add paths.
                intent.putExtra("type",2);
                intent.putExtra("backlogId",mAdapter.getItem(position).getId());
                intent.putExtra("token",token);
                startActivity(intent);
            }
        });
        mListView.setOnSlideListener(new SlideAndDragListView.OnSlideListener() {
            @Override
            public void onSlideOpen(View view, View parentView, int position, int direction) {

            }

            @Override
            public void onSlideClose(View view, View parentView, int position, int direction) {

            }
        });
        mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                if (buttonPosition == 0) {//删除
                    // This only asks the presenter, and the row leaves the list when getBackLog
                    // reports the deleted id.
                    homePresenter.getBacklogDelete(token,mAdapter.getItem(itemPosition).getId());
                } else if (buttonPosition == 1) {//编辑
                    Intent intent = new Intent(mContext,HomeThingEditActivity.class);
                    // Type 3 also passes the item's set time, and request code 1992 is the same
                    // one the add button uses.
                    intent.putExtra("type",3);
                    intent.putExtra("backlogId",mAdapter.getItem(itemPosition).getId());
                    intent.putExtra("token",token);
                    intent.putExtra("settime",mAdapter.getItem(itemPosition).getSetTime());
                    startActivityForResult(intent,1992);
                }
                return 0;
            }
        });

        mListView.setOnItemDeleteListener(new SlideAndDragListView.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                Toast.makeText(mContext, "onItemDelete =", Toast.LENGTH_SHORT).show();
            }
        });
        mListView.setDivider(new ColorDrawable(Color.GRAY));
        mListView.setDividerHeight(1);
    }
    @OnClick({R.id.add,R.id.id_top_lin,R.id.id_back_lin})//绑定按钮
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_back_lin:
                finish();break;
            case R.id.id_top_lin:
                timePickerView.show();
                break;
            case R.id.add://添加待办
                Intent intent = new Intent(this,HomeThingEditActivity.class);
                // Type 1 opens the edit screen for a new item on the calendar's current day.
                intent.putExtra("type",1);
                intent.putExtra("time",mCalendarview.getThisday());
                intent.putExtra("token",token);
                startActivityForResult(intent,1992);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, clears the injected views and stops bus delivery, undoing the
        // setup steps of onCreate.
        homePresenter.destroy();
        ButterKnife.reset(this);
        AppBus.getInstance().unregister(this);
    }


    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> data) {

    }

    @Override
    public void setAdSuccess(List<AdBean.DataBean> data) {

    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> data) {

    }

    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean data) {

    }

    @Override
    public void getReport(List<ReportListBean.DataBean> data) {

    }

    @Override
    public void getReportInfo(ReportInfoBean.DataBean data) {

    }

    @Override
    public void getBackLog(BackLogBean info) {
        // info.getData is the deleted id as text and must parse as an int. A parse failure skips
        // the database delete too, because both calls share one try.
        try {
            //删除手机闹钟
            AlarmManagerUtil.deleteAlarmClock(mContext,Integer.parseInt(info.getData()));
            //删除本地数据库
            ToDoDao.delete(info.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //列表尚未创建时无需移除
        if (mAdapter == null) {
            return;
        }
        // Removes only the first row whose id matches, then closes any open slide menu.
        for (int i = 0; i < mAdapter.getmList().size(); i++) {
            if (mAdapter.getItem(i).getId().equals(info.getData())) {
                mAdapter.removeItem(i);
                mListView.closeSlidedItem();
                Log.e(TAG, "Id: " + info.getData() );
                break;
            }
        }

    }

    @Override
    public void getBackLogSelect(BackLogSelectBean data) {
        // If the first result has null data, mAdapter stays null, so later results keep taking
        // this branch until one has data.
        if (mAdapter == null) {//第一次加载
            if (data.getData() != null) {
                mAdapter = new HomeThingListAdapter(this, data.getData());
                mListView.setAdapter(mAdapter);
            }
        } else {//加载完成之后，更新数据在UI展示
            if (data.getData() != null) {
                mAdapter.setData(data.getData());
            } else {//该日期无记录，清空列表
                // A day with no records clears the list instead of leaving the previous day's
                // rows.
                mAdapter.removeAll();
            }

        }
    }

    @Override
    public void getBackLogFind(BackLogFindBean info) {

    }

    @Override
    public void getMarkList(MonthMarkBean data) {
        // Each returned int becomes a string key set to true. With null data an empty map is set,
        // which clears every mark.
        Map<String, Boolean> map = new HashMap<>();
        if (data.getData() != null) {
            for (int mark : data.getData()
                    ) {
                map.put(mark + "", true);//设置标记
            }
            mCalendarview.setMarksMap(map);
        } else {
            mCalendarview.setMarksMap(map);
        }
    }

    @Override
    public void faild(String msg) {

    }

    @Override
    public void tokenExpired(String msg) {//token过期，需要重新登录
        LogoutUtils.logout(this,new Handler());
    }

    @Override
    public void faildReport(String msg) {

    }
    /***
     *
     * 接收推送过来的日期，刷新对应日期列表
     *
     * @param date
     */
    @Subscribe
    public void setContent(Date date) {
        Log.e(TAG, "Date: "+date.getTime() );
        // The date is the to-do's own time; the query covers its whole day from local midnight.
        Date day = new Date(date.getYear(), date.getMonth(), date.getDate());
        // The same one-day range as a calendar click, from midnight through 86399999 ms later.
        homePresenter.getBacklogSelect(token,day.getTime()+"",day.getTime() + 86399999 + "");
        Date monthStart = new java.sql.Date(date.getYear(), date.getMonth(), 1);//设置月的第一天
        // getMonth is 0-based, which matches the month index that a calendar click passes to
        // setSelectDayBg.
        mCalendarview.setSelectDayBg(date.getDate(),date.getMonth());
        mCalendarview.setCalendarday(monthStart);
        mCalendarview.setCalendarDate();
        // The marks of the month now shown, as after a pick in the month picker.
        initCalendarMark();
        String dataStr = sdf.format(date);
        mToptitleTv.setText(dataStr);
        // The picker is also set to the pushed date.
        timePickerView.setTime(date);
    }

    /**
     * 接受添加待办成功后的删除临时待办的id
     * @param model
     */
    @Subscribe
    public void setContent(AddToDoModel model) {
        // Deletes the temporary to-do by its id, then reloads the shown month's range. Clearing
        // deleteToDoId afterwards keeps init from sending the same delete on the next start.
        homePresenter.getBacklogDelete(token,String.valueOf(model.getTodoId()));

        // The same month bounds as initCalendarMark, but without its try block or logging.
        checkTimeMonthStart = new Date(mCalendarview.getCalendarYear() - 1900, mCalendarview.getCalendarMonth() - 1, 1).getTime();
        checkTimeMonthEnd = new Date(mCalendarview.getCalendarYear() - 1900, mCalendarview.getCalendarMonth(), 1).getTime();
        homePresenter.getBacklogSelect(token,checkTimeMonthStart,checkTimeMonthEnd);
        AHJApplication.EDIT.putInt("deleteToDoId",-1).commit();
    }
}
