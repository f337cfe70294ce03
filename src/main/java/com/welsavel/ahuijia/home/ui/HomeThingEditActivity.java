/*
 * Lets the user add, view or edit a reminder with a title, a time, a target pad, a repeat choice
 * and a ring. onCreate reads the mode from the Intent and binds views. For view or edit it asks
 * the presenter for the stored record, whose answer arrives in getBackLogFind and fills the form.
 * The time picker and the repeat, push and voice screens each change shared state (time and
 * settime, repeatType, padId, the ring label), which the confirm button then sends through the
 * presenter. getBackLog handles the save answer: with padId "0" it stores or updates a local alarm
 * record and broadcasts, otherwise it posts the model on AppBus.
 */
package com.welsavel.ahuijia.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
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
import com.welsavel.ahuijia.home.present.HomePresnetImpl;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomePresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeViewInterface;
import com.welsavel.ahuijia.service.model.AddToDoModel;
import com.welsavel.ahuijia.service.model.ToDoDao;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.LogoutUtils;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.widget.pickerview.TimePickerView;
import com.welsavel.ahuijia.widget.progressdialog.ProgressDrawableAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeThingEditActivity extends AppCompatActivity implements HomeViewInterface {


    private static final String TAG ="HomeThingEditActivity";
    @InjectView(R.id.id_toptitle_tv)
    TextView mToptitleTv;
    @InjectView(R.id.id_title_et)
    EditText mTitleEt;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_push_tv)
    TextView mPushTv;
    @InjectView(R.id.id_back_lin)
    LinearLayout idBackLin;
    @InjectView(R.id.id_right_tv)
    TextView idRightTv;
    @InjectView(R.id.id_time_lin)
    LinearLayout idTimeLin;
    @InjectView(R.id.id_push_lin)
    LinearLayout idPushLin;
    @InjectView(R.id.id_voice_lin)
    LinearLayout idVoiceLin;
    @InjectView(R.id.id_voice_tv)
    TextView idVoiceTv;

    /**
     * Server id of the record being viewed or edited, read from the Intent; it is used for the
     * mode 2 and 3 lookups and for the mode 3 update.
     */
    private String backlogId;
    /**
     * Repeat choice sent with each save; starts at 0 and is replaced by the repeat screen's result
     * or by the loaded record's repeat field.
     */
    private int repeatType = 0;
    /**
     * Mode from the Intent extra "type", defaulting to 0; with 0 no case in onCreate runs and the
     * confirm button sends nothing.
     */
    private int type;
    private Calendar c = null;
    private Context mContext;
    private String token;
    private TimePickerView timePickerView;
    /**
     * The asterisk is not a pattern letter, so it is printed as is and onTimeSelect swaps it for
     * the weekday label.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd * HH:mm");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * E adds the locale's weekday name; this format is used for the header when a time comes from
     * the Intent or from a loaded record.
     */
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy年MM月dd日 E HH:mm");
    /**
     * The chosen moment, set from the Intent in mode 1, from the picker, or from a loaded record;
     * getAddToDoModel and getBackLog read it.
     */
    private Date time;
    private HomePresenterInterface homePresenter;
    private long settime;
    private String mContent,padName;
    //pad的id
    private String padId = "0";
    private SharedPreferences sp;
    /**
     * Shown before each save request and dismissed in getBackLog or faild.
     */
    private ProgressDrawableAlertDialog dialog;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_thing_edit_activity_layout);
        // Must follow setContentView so the views already exist when they are bound.
        ButterKnife.inject(this);
        mContext = this;
        dialog = new ProgressDrawableAlertDialog(mContext);
        sp = getSharedPreferences("alarm_record",MODE_PRIVATE);
        c =Calendar.getInstance();
        type = getIntent().getIntExtra("type", 0);
        // Empty string when no token is stored; it is passed unchanged to every presenter call.
        token = getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        homePresenter = new HomePresnetImpl(this);
        // init creates the picker before anything else, including getBackLogFind, calls setTime on
        // it.
        init();
        backlogId = getIntent().getStringExtra("backlogId");
        //1为增加代办，2为查询代办  3为编辑代办
        switch (type) {
            case 1:
                time= (Date) getIntent().getSerializableExtra("time");
                // settime mirrors time in milliseconds so the save sends the same moment the
                // header shows.
                settime = time.getTime();
                if (!TextUtils.isEmpty(time.toString())) {
                    // header中显示时间
                    String format = sdf3.format(time);
                    mTimeTv.setText(format);
                }
                break;
            case 2:
                // Mode 2 is read-only: every input row is disabled and the right button becomes
                // 确定, which only finishes the screen in onClick.
                idBackLin.setVisibility(View.VISIBLE);
                idTimeLin.setEnabled(false);
                idPushLin.setEnabled(false);
                mTitleEt.setEnabled(false);
                idVoiceLin.setEnabled(false);
                // The repeat row is not a bound field, so it is looked up directly; its click
                // listener is attached below, after this disable.
                findViewById(R.id.id_repeat_lin).setEnabled(false);
                idRightTv.setText("确定");
                homePresenter.getBacklogFind(token,backlogId);
                break;
            case 3:
                // Mode 3 keeps the inputs enabled and loads the record so the form starts from the
                // stored values.
                idTimeLin.setEnabled(true);
                idPushLin.setEnabled(true);
                mTitleEt.setEnabled(true);
                homePresenter.getBacklogFind(token, backlogId);
                break;
        }
        // Fills the ring label from the app-wide preferences before any record loads.
        setRing();
        findViewById(R.id.id_repeat_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the repeat screen with the current choice; onActivityResult reads the
                // answer when the result code is 1991.
                startActivityForResult(new Intent(mContext, HomeThingRepeatActivity.class).putExtra("repeatType", repeatType), 1991);
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // The picker offers month, day, hour and minute wheels.
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.MONTH_DAY_HOUR_MIN);

        timePickerView.setCyclic(false);




        //时间滚轮设置回调时间
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Example: for a Wednesday getWeekDay returns 周三, so the '*' in the formatted text
                // becomes 周三 before it is shown and toasted.
                String time = sdf.format(date);
                time = time.replace("*", getWeekDay(date.getTime()));
                mTimeTv.setText(time);
                Toast.makeText(mContext, time, Toast.LENGTH_SHORT).show();
                // Both settime and the time field change, so save requests and getAddToDoModel use
                // the picked moment.
                settime = date.getTime();
                HomeThingEditActivity.this.time = date;
            }
        });

    }

    @OnClick({R.id.id_back_lin, R.id.id_time_lin, R.id.id_push_lin, R.id.id_voice_lin, R.id.id_right_tv})
    public void onClick(View view) {
        // Reached from the five clickable views wired by the injector; each branch is keyed on the
        // view id.
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.id_time_lin:

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard opened by the title field so it does not cover the picker.
                imm.hideSoftInputFromWindow(mTitleEt.getWindowToken(), 0);
                timePickerView.show();
                break;
            case R.id.id_voice_lin:
                Intent intent = new Intent(mContext, HomeThingVoiceActivity.class);
                startActivityForResult(intent,1994);
                break;
            case R.id.id_push_lin:
                intent = new Intent(mContext, HomeThingPushActivity.class);
                // Passes the current pad id to the push screen; the choice comes back with result
                // code 1990.
                intent.putExtra("padId", padId);
                startActivityForResult(intent, 1990);
                break;
            case R.id.id_right_tv:
                mContent = mTitleEt.getText().toString();
                // An empty title blocks every mode, including view mode, where the right button
                // would otherwise just finish.
                if (!TextUtils.isEmpty(mContent)) {
                    switch (type) {
                        case 1:
                            dialog.show();
                            // Add sends settime in milliseconds as text along with the pad id and
                            // repeat choice.
                            homePresenter.getBacklog(token, mContent,String.valueOf(settime),String.valueOf(padId),String.valueOf(repeatType));
                            break;
                        case 2:
                            finish();
                            break;
                        case 3:
                            dialog.show();
                            // Edit sends the backlog id in place of a pad id.
                            homePresenter.getBacklogUpdate(token, mContent, settime+"", backlogId, repeatType+"");
                            break;

                    }
                } else {
                    ToastUtil.showToast("内容不能为空");
                }
                break;
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0 to 6, so 1 maps to
     * 周日 and 7 to 周六.
     */
    public String getWeekDay(long time) {
        String weekDay = "";
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(time));
        int i =cd.get(Calendar.DAY_OF_WEEK)-1; // 获取指定日期转换成星期几
        if(i==7){
            i=0;
        }
        switch (i) {
            case 0:
                weekDay = "周日";
                break;
            case 1:
                weekDay = "周一";
                break;
            case 2:
                weekDay = "周二";
                break;
            case 3:
                weekDay = "周三";
                break;
            case 4:
                weekDay = "周四";
                break;
            case 5:
                weekDay = "周五";
                break;
            case 6:
                weekDay = "周六";
                break;
            default:
                weekDay = "周日";
        }
        return weekDay;
    }


    /**
     * The other HomeViewInterface callbacks are empty here; this screen handles only backlog find,
     * backlog save, failure and token expiry.
     */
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
        try {
            // Dismissed first so the dialog closes even if a later step throws.
            dialog.dismiss();
            AddToDoModel addToDoModel = getAddToDoModel();
            if(padId.equals("0")){//手机本地闹钟
                // An edit whose local record is missing (for example after a reinstall) is saved as new.
                if(type==1 || ToDoDao.find(info.getData()).isEmpty()) {
                    addToDoModel.setTodoId(Integer.parseInt(info.getData()));
                    Log.e(TAG,"ID: "+addToDoModel.getTodoId());
                    ToDoDao.save(addToDoModel);
                }else{
                    // For an update, the existing local record is looked up by the returned id.
                    List<AddToDoModel> list = ToDoDao.find(info.getData());
                    AddToDoModel storedModel = list.get(0);
                    storedModel.setTodoId(Integer.parseInt(info.getData()));
                    storedModel.setYear(time.getYear() + 1900);
                    storedModel.setMonth(time.getMonth() + 1);
                    storedModel.setDay(time.getDate());
                    storedModel.setHour(time.getHours());
                    storedModel.setMinute(time.getMinutes());
                    storedModel.setMessage(mContent);
                    storedModel.setTime(time.getTime());
                    String ringUrl = AHJApplication.SP.getString("ringUrl", "");
                    storedModel.setRingUrl(ringUrl);
                    AHJApplication.db.update(storedModel);
                    // After the row is updated, the alarm scheduled under this id is cancelled.
                    AlarmManagerUtil.deleteAlarmClock(HomeThingEditActivity.this, Integer.parseInt(info.getData()));
                }
                //发送广播
                Intent intent = new Intent();
                // The broadcast has no extras; it only signals that local records changed, and the
                // chosen Date is then posted on AppBus.
                intent.setAction("com.welsavel.ahuijia.ADDToDo");
                sendBroadcast(intent);
                //传递闹钟时间
                AppBus.getInstance().post(time);
            }else{

                // Only a non-null id is posted; otherwise only the toast and finish follow.
                if(info.getData()!=null){
                    addToDoModel.setTodoId(Integer.parseInt( info.getData()));
                    //传递闹钟信息
                    AppBus.getInstance().post(addToDoModel);
                }

            }
            // The toast and finish run for both branches. Any exception above, such as a
            // non-numeric id, is printed and skips them, leaving the screen open.
            ToastUtil.showToast(info.getInfo());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @NonNull
    private AddToDoModel getAddToDoModel() {
        AddToDoModel addToDoModel = new AddToDoModel();
        addToDoModel.setYear(time.getYear()+1900);
        addToDoModel.setMonth(time.getMonth()+1);
        addToDoModel.setDay(time.getDate());
        addToDoModel.setHour(time.getHours());
        addToDoModel.setMinute(time.getMinutes());
        addToDoModel.setMessage(mContent);
        addToDoModel.setTime(time.getTime());
        // The ring URL comes from the app-wide preferences and is empty when none is stored.
        String ringUrl = AHJApplication.SP.getString("ringUrl", "");
        addToDoModel.setRingUrl(ringUrl);
        return addToDoModel;
    }

    @Override
    public void getBackLogSelect(BackLogSelectBean bean) {

    }

    @Override
    public void getBackLogFind(BackLogFindBean bean) {
        try {
            BackLogFindBean.DataBean data = bean.getData();
            mTitleEt.setText(data.getContent());
            // An empty atpCall means no pad: padId resets to "0", which makes a later save a local
            // alarm, and the label shows 无.
            if(TextUtils.isEmpty(bean.getData().getAtpCall())){
                padId="0";
                mPushTv.setText("无");
            }else{
                mPushTv.setText(bean.getData().getAtpCall());
                padId =bean.getData().getPadId();
            }
            // setTime holds seconds; appending "000" multiplies by 1000 as text, so "12" becomes
            // 12000 milliseconds.
            settime = Long.parseLong(bean.getData().getSetTime() + "000");
            time = new Date(settime);
            String format = sdf3.format(time);
            mTimeTv.setText(format);
            // repeat must be numeric text; a parse failure is printed and skips the ring label and
            // picker updates below.
            repeatType = Integer.parseInt(data.getRepeat());
            setRing();
            // Syncs the picker with the loaded time so opening it starts there.
            timePickerView.setTime(time);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getMarkList(MonthMarkBean bean) {

    }

    @Override
    public void faild(String message) {
        // Only closes the dialog; the message is not shown and the screen stays open.
        dialog.dismiss();

    }


    @Override
    public void tokenExpired(String message) {
        // Hands this activity and a new Handler to LogoutUtils.
        LogoutUtils.logout(this,new Handler());
    }

    @Override
    public void faildReport(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed first; ButterKnife.reset then clears the bound view fields
        // through the injector's reset.
        homePresenter.destroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode, Intent data) {
        if (data != null) {
            // A resultCode of 1991 carries the repeat choice, 1990 the chosen pad. The voice screen
            // (request 1994) only refreshes the ring label. No branch runs when no data
            // Intent comes back.
            if (resultCode == 1991) {
                repeatType = data.getIntExtra("repeatType", 0);
            } else {
                if (resultCode == 1990) {
                    String padId = data.getStringExtra("padId");
                    padName = data.getStringExtra("padName");
                    mPushTv.setText(padName);
                    this.padId = padId;
                }else if(requestCode == 1994){
                    setRing();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setRing() {
        // Reads the ring name the voice screen may have stored; an empty value shows 系统默认.
        String ringName = AHJApplication.SP.getString("ringName", "");
        if (TextUtils.isEmpty(ringName)) {
            idVoiceTv.setText("系统默认");
        } else {
            idVoiceTv.setText(ringName);
        }
    }
}
