/*
 * Callbacks a home screen receives with parsed server results: ad entries, backlog data in three
 * separate bean types, hospital report lists and details, month marks, devices, and article lists
 * and details. Each method hands over one bean or a list of its DataBean entries. Failures arrive
 * as a plain message string.
 */
package com.welsavel.ahuijia.home.ui.View;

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

import java.util.List;

public interface HomeViewInterface {
    public void faild(String message);
    public void tokenExpired(String info);
    /*广告*/
    void setAdSuccess(List<AdBean.DataBean> dataBeanList);

    /**
     * The three backlog callbacks each take their own bean type, so one cannot be passed where
     * another is expected.
     */
    void getBackLog(BackLogBean backLogBean);
    void getBackLogSelect(BackLogSelectBean backLogSelectBean);
    void getBackLogFind(BackLogFindBean backLogFindBean);

    /*医院报告*/
    void getReport(List<ReportListBean.DataBean> dataBeans);
    /**
     * Separate failure callback for report requests, distinct from the general faild.
     */
    public void faildReport(String message);
    void getReportInfo(ReportInfoBean.DataBean infoDataBean);
    void getMarkList(MonthMarkBean monthMarkBean);

    /*设备*/
    void setDeviceData(List<DeviceBean.DataBean> deviceDataBeanList);

    /*文章*/
    void setArtucleList(List<ArtucleBean.DataBean> dataBeanList);
    void setArticleInfoData(ArticleInfoBean.DataBean dataBean);


}
