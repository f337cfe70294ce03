/*
 * Requests that the home presenter passes to its model for articles, news, ads, devices, reports
 * and backlog entries. Every method returns void, so results come back through the listener the
 * model is built with; for HomePresnetImpl that listener is a HomeListener. getBacklogSelect has
 * three forms: a single check time, a string start and end, or a long start and end.
 */
package com.welsavel.ahuijia.home.model.ModelInterface;

public interface HomeModelInterface {
    void getArticle(String token,int size);
    void getNesData(String token, int size);
    void getAd(String token, int size);
    void getBacklog(String token,String content,String setTime,String padId,String repeat);
    void getReportNew(String token,String mPadId);
    void getDailyPhoto(String token,String padId,String photo);
    void getUserDevice(String token);
    void getReportInfo(String token,String reportId);
    void getBacklogSelect(String token, String checkTime);
    void getBacklogSelect(String token, String checkTimeStart, String checkTimeEnd);
    void getBacklogSelect(String token, long checkTimeMonthStart, long checkTimeMonthEnd);
    void getBacklogFind(String token,String backlogId);
    void getBacklogUpdate(String token,String content,String setTime,String backLogId,String repeat);
    void getBacklogDelete(String token,String backLogId);
    void getArticleInfo(String token,String newsId);

    void getReport(String token);
    void getReport(String token,String padId);

}
