/*
 * Screen for choosing the device entry that a to-do item is sent to, returning that choice to the
 * caller. On creation it reads the current padId from the intent and asks the home presenter for
 * the user's devices using the stored token. It then shows a list that starts with a single "无"
 * row whose padId is "0". Fetched devices arrive through setDeviceData and go to the adapter's
 * addMore. Of the other view callbacks, only tokenExpired does anything: it logs the user out.
 * Tapping a row marks only that row and records its padId and name; the right-hand button returns
 * both with result code 1990.
 */
package com.welsavel.ahuijia.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeThingPushAdapter;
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
import com.welsavel.ahuijia.utils.LogoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页待办--发送给谁界面
 */
public class HomeThingPushActivity extends AppCompatActivity implements HomeViewInterface {

    @InjectView(R.id.id_toptitle_tv)
    TextView mToptitleTv;
    @InjectView(R.id.id_listview)
    ListView mListview;
    private HomeThingPushAdapter adapter;
    private Context mContext;
    private HomePresenterInterface homePresenter;
    /**
     * Backing list handed to the adapter; init seeds it with the placeholder row before any
     * fetched device is added.
     */
    private List<DeviceBean.DataBean> arrayList;
    /**
     * Selected padId, updated on each row tap and sent back on confirm; "0" matches the padId of
     * the placeholder row.
     */
    private String padId="0";
    /**
     * Name of the chosen row, sent back with padId.
     */
    private String padName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_thing_push_activity_layout);
        // Must run after setContentView so the views exist, and before init, which uses mListview.
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        //获取要 获取发送给谁的项目的id，若未获取到就默认为0 （无）
        String padId = getIntent().getStringExtra("padId");
        if (!TextUtils.isEmpty(padId)) {
            this.padId = padId;
        }
        //获取项目
        buildData();
        //适配器数据
        arrayList = new ArrayList<>();
        // Placeholder row for the "no recipient" choice, always at position 0 ahead of the fetched
        // devices.
        DeviceBean.DataBean bean = new DeviceBean.DataBean();
        bean.setPadId("0");
        bean.setAtpCall("无");
        arrayList.add(bean);
        // The cast holds because arrayList is created as an ArrayList just above.
        adapter = new HomeThingPushAdapter(this, (ArrayList<DeviceBean.DataBean>) arrayList, this.padId);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing the map before the put keeps a single selection: only the tapped row's
                // padId maps to true.
                adapter.map.clear();
                DeviceBean.DataBean data = adapter.getData(position);
                adapter.map.put(data.getPadId(), true);
                HomeThingPushActivity.this.padId = data.getPadId();
                // padName is set on each tap; if the user confirms without tapping, the loop in
                // onClick fills it from the row matching padId.
                HomeThingPushActivity.this.padName = data.getAtpCall();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void buildData() {
        // A missing token is sent as "".
        String token = HomeThingPushActivity.this.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        // This activity is passed to the presenter as the HomeViewInterface that receives its
        // results.
        homePresenter = new HomePresnetImpl(this);
        homePresenter.getUserDevice(token);
    }

    @OnClick({R.id.id_back_lin, R.id.id_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.id_right_tv:
                //传出数据
                // The name of the row shown checked, also when none was tapped.
                for (int i = 0; i < adapter.getCount(); i++) {
                    // The last matching row wins. For example, opened with no padId and confirmed
                    // without a tap, padId "0" matches the placeholder, so padName becomes "无". If
                    // no row matches, padName keeps its earlier value.
                    if (adapter.getData(i).getPadId().equals(padId)) padName = adapter.getData(i).getAtpCall();
                }
                Intent intent = new Intent();
                intent.putExtra("padId", padId);
                intent.putExtra("padName", padName);
                // The caller reads the padId and padName extras under result code 1990; the back
                // button finishes without setting a result.
                HomeThingPushActivity.this.setResult(1990, intent);
                finish();
        }
    }

    /**
     * The empty callbacks exist only to satisfy HomeViewInterface; this screen uses device data
     * alone.
     */
    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> list) {

    }

    @Override
    public void setAdSuccess(List<AdBean.DataBean> list) {

    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> list) {
        // Without an adapter, one is built over arrayList; the received list is handed to an
        // adapter only in the else branch.
        if (adapter == null) {
            adapter = new HomeThingPushAdapter(this, (ArrayList<DeviceBean.DataBean>) arrayList, padId);
            mListview.setAdapter(adapter);
        } else {
            // Devices are given to the adapter after the placeholder row via addMore; the cast
            // needs the presenter to pass an ArrayList.
            adapter.addMore((ArrayList<DeviceBean.DataBean>) list);
        }
    }

    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean dataBean) {

    }

    @Override
    public void getReport(List<ReportListBean.DataBean> dataList) {

    }

    @Override
    public void getReportInfo(ReportInfoBean.DataBean dataBean) {

    }

    @Override
    public void faild(String result) {

    }

    @Override
    public void tokenExpired(String msg) {
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // thread that has one.
        LogoutUtils.logout(HomeThingPushActivity.this,new Handler());
    }

    @Override
    public void faildReport(String msg) {

    }

    @Override
    public void getBackLog(BackLogBean info) {

    }

    @Override
    public void getBackLogSelect(BackLogSelectBean bean) {
    }

    @Override
    public void getBackLogFind(BackLogFindBean bean) {

    }

    @Override
    public void getMarkList(MonthMarkBean bean) {

    }
}
