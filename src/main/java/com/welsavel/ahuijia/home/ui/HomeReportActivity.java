/*
 * Lists the chosen pad's reports. onCreate sets up the list and the back button, then asks a new
 * presenter once for the reports. The reply arrives in getReport, which toggles the empty text and
 * sets a fresh adapter each time. Every other HomeViewInterface callback is empty, so a failed
 * load leaves the screen as it was, and only an expired token acts, by logging out.
 */
package com.welsavel.ahuijia.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeReportAdapter;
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

import java.util.List;

/**
 * All reports of the chosen pad (AppIndex/report through the presenter); a row opens
 * HomeHealthyActivity. Started from HomeFragment with extra "token".
 */
public class HomeReportActivity extends AppCompatActivity implements HomeViewInterface {

    private RecyclerView mRecyclerView;
    /**
     * Shown only when the report list comes back empty.
     */
    private View mEmptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_report_activity_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyTv = findViewById(R.id.id_empty_tv);
        findViewById(R.id.id_back_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter lives only in this local; the activity keeps no reference to it
        // afterwards.
        HomePresenterInterface homePresenter = new HomePresnetImpl(this);
        // num is not sent on by the presenter: the server gives the pad's whole list
        homePresenter.getReport(getIntent().getStringExtra("token"), 10);
    }

    /**
     * Each reply replaces the adapter outright, so the scroll position is lost; data must not be
     * null, since isEmpty is called on it.
     */
    @Override
    public void getReport(List<ReportListBean.DataBean> data) {
        // With an empty list the text becomes visible and an empty adapter is still set, so no
        // rows show.
        mEmptyTv.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new HomeReportAdapter(this, data));
    }

    @Override
    public void tokenExpired(String info) {
        // Logs out instead of retrying once the token is no longer accepted.
        LogoutUtils.logout(this, new Handler());
    }

    /**
     * Load failures do nothing here; the list stays as it was.
     */
    @Override
    public void faild(String message) {
    }

    /**
     * The remaining callbacks serve other home screens and do nothing here.
     */
    @Override
    public void faildReport(String message) {
    }

    @Override
    public void setAdSuccess(List<AdBean.DataBean> dataBeanList) {
    }

    @Override
    public void getBackLog(BackLogBean backLogBean) {
    }

    @Override
    public void getBackLogSelect(BackLogSelectBean backLogSelectBean) {
    }

    @Override
    public void getBackLogFind(BackLogFindBean backLogFindBean) {
    }

    @Override
    public void getReportInfo(ReportInfoBean.DataBean infoDataBean) {
    }

    @Override
    public void getMarkList(MonthMarkBean monthMarkBean) {
    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> deviceDataBeanList) {
    }

    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> dataBeanList) {
    }

    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean dataBean) {
    }
}
