/*
 * Presenter for the home screen, between a HomeViewInterface and a HomeModelImpl. Requests from
 * the view go straight to the model, mostly under the same name. The model answers through the
 * HomeListener callbacks this class also implements, and each callback passes its result on to the
 * view. Both directions share the view and model references, and destroy clears both, so each
 * callback checks the view before using it.
 */
package com.welsavel.ahuijia.home.present;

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
import com.welsavel.ahuijia.home.model.HomeModelImpl;
import com.welsavel.ahuijia.home.model.ModelInterface.HomeModelInterface;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomePresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeViewInterface;
import com.welsavel.ahuijia.utils.ToastUtil;

import java.util.List;

public class HomePresnetImpl implements HomePresenterInterface, HomeListener {
    private HomeModelInterface model;
    private HomeViewInterface view;
    public HomePresnetImpl(HomeViewInterface view){
        this.view=view;
        // The model gets this presenter as its listener, which is how the callback methods below
        // receive its results.
        model=new HomeModelImpl(this);
    }
    @Override
    public void getNesData(String token,int size) {
        model.getNesData(token, size);
    }

    @Override
    public void getAd(String token, int size) {
        model.getAd(token, size);
    }

    @Override
    public void getUserDevice(String token) {
        model.getUserDevice(token);
    }

    /**
     * num is not passed on: the model's getReport takes only the token, while the padId form
     * further down goes to getReportNew instead.
     */
    @Override
    public void getReport(String token, int num) {
        model.getReport(token);
    }

    @Override
    public void getArticle(String token, int size) {

    }

    @Override
    public void getBacklog(String token, String content, String setTime, String padId, String repeat) {
        model.getBacklog(token, content, setTime, padId, repeat);
    }

    @Override
    public void getDailyPhoto(String token, String padId, String photo) {

    }

    @Override
    public void getReportInfo(String token, String reportId) {
        model.getReportInfo(token, reportId);
    }

    /**
     * Each of the three getBacklogSelect overloads goes to the model overload with the same
     * argument types, so the long pair stays numeric.
     */
    @Override
    public void getBacklogSelect(String token, String checkTime) {
        model.getBacklogSelect(token, checkTime);
    }

    @Override
    public void getBacklogFind(String token, String backlogId) {
        model.getBacklogFind(token, backlogId);
    }

    @Override
    public void getBacklogUpdate(String token, String content, String setTime, String backlogId, String repeat) {
        model.getBacklogUpdate(token, content, setTime, backlogId, repeat);
    }
    @Override
    public void getBacklogDelete(String token, String backlogId) {
        model.getBacklogDelete(token, backlogId);
    }

    @Override
    public void getArticleInfo(String token, String newsId) {
        model.getArticleInfo(token, newsId);
    }

    /**
     * Both references become null, so this must be the last call the view makes on this presenter.
     * Any later request would use a null reference; a reply still on its way reaches no view.
     */
    @Override
    public void destroy() {
        view=null;
        model=null;
    }

    @Override
    public void getBacklogSelect(String token, String checkTimeStart, String checkTimeEnd) {
        model.getBacklogSelect(token, checkTimeStart, checkTimeEnd);
    }

    @Override
    public void getBacklogSelect(String token, long checkTimeMonthStart, long checkTimeMonthEnd) {
        model.getBacklogSelect(token, checkTimeMonthStart, checkTimeMonthEnd);
    }

    @Override
    public void getReport(String token, String padId) {

        model.getReportNew(token, padId);
    }

    @Override
    public void success(Object result) {

    }

    /**
     * The toast is shown even after destroy, because only the view call is guarded; the toast
     * needs no view reference.
     */
    @Override
    public void faild(String msg) {
        ToastUtil.showToast(msg);
        if (view != null) view.faild(msg);
    }

    /**
     * Every result callback below follows this pattern: it forwards to the view when one is
     * attached, and otherwise drops the data.
     */
    @Override
    public void getNewsData(List<ArtucleBean.DataBean> data) {
        if (view != null) view.setArtucleList(data);
    }

    @Override
    public void getAdData(List<AdBean.DataBean> data) {
        if (view != null) view.setAdSuccess(data);
    }

    @Override
    public void getDeviceData(List<DeviceBean.DataBean> data) {
        if (view != null) view.setDeviceData(data);
    }

    @Override
    public void getArticleInfoData(ArticleInfoBean.DataBean data) {
        if (view != null) view.setArticleInfoData(data);
    }

    @Override
    public void getReport(List<ReportListBean.DataBean> data) {
        if (view != null) view.getReport(data);
    }

    @Override
    public void getReportInfo(ReportInfoBean.DataBean info) {
        if (view != null) view.getReportInfo(info);
    }

    @Override
    public void getBackLog(BackLogBean info) {
        if (view != null) view.getBackLog(info);
    }

    @Override
    public void getBackLogSelect(BackLogSelectBean bean) {
        if (view != null) view.getBackLogSelect(bean);
    }

    @Override
    public void getBackLogFind(BackLogFindBean bean) {
        if (view != null) view.getBackLogFind(bean);
    }

    @Override
    public void getMarkList(MonthMarkBean bean) {
        if (view != null) view.getMarkList(bean);
    }

    /**
     * Token expiry has its own path to the view instead of going through faild, so no toast is
     * shown here.
     */
    @Override
    public void tokenExpired(String msg) {
        if (view != null) view.tokenExpired(msg);
    }

    /**
     * Report failures likewise skip the toast that faild shows.
     */
    @Override
    public void faildReport(String msg) {
        if (view != null) view.faildReport(msg);
    }
}
