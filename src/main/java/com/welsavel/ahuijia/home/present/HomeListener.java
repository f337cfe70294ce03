/*
 * Callbacks a home model uses to hand back results, one for each kind of result, carrying the
 * parsed bean or its DataBean list, plus tokenExpired and faildReport for messages. success and
 * faild come from BasePresenterListerner. HomePresnetImpl overrides them, but neither this
 * interface nor HomePresenterInterface declares them. HomePresnetImpl implements this interface
 * and passes each call on to its view.
 */
package com.welsavel.ahuijia.home.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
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

public interface HomeListener extends BasePresenterListerner {
    void getNewsData(List<ArtucleBean.DataBean> data);
    void getAdData(List<AdBean.DataBean>data);
    void getDeviceData(List<DeviceBean.DataBean>data);
    void getArticleInfoData(ArticleInfoBean.DataBean data);
    void getReport(List<ReportListBean.DataBean> data);

    void getReportInfo(ReportInfoBean.DataBean data);

    void getBackLog(BackLogBean bean);
    void getBackLogSelect(BackLogSelectBean bean);
    void getBackLogFind(BackLogFindBean bean);
    void getMarkList(MonthMarkBean bean);
    void tokenExpired(String msg);
    void faildReport(String msg);
}
