/*
 * Requests the home view makes on its presenter. All of them return void, because HomePresnetImpl
 * forwards them to the model and the results reach the view later through HomeListener. The two
 * getReport forms lead to different model calls: the int form calls getReport with only the token,
 * and the padId form calls getReportNew. destroy must be the last call.
 */
package com.welsavel.ahuijia.home.present.PresenterInterface;

public interface HomePresenterInterface {
    void getArticle(String token,int size);
    void getNesData(String token, int size);
    void getAd(String token, int size);
    void getBacklog(String token,String content,String setTime,String backLogId,String repeat);
    void getReport(String token, int num);
    void getReport(String token,String padId);
    void getDailyPhoto(String token,String padId,String photo);
    void getUserDevice(String token);
    void getReportInfo(String token,String reportId);
    void getBacklogSelect(String token, String checkTime);
    void getBacklogSelect(String token, String checkTimeStart,String checkTimeEnd);
    void getBacklogSelect(String token, long checkTimeMonthStart, long checkTimeMonthEnd);
    void getBacklogFind(String token,String backlogId);
    void getBacklogUpdate(String token,String content,String setTime,String backlogId,String repeat);
    void getBacklogDelete(String token,String backlogId);
    void getArticleInfo(String token,String newsId);
    void destroy();


}
