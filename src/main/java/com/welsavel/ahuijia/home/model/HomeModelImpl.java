/*
 * Sends the home screen's network requests and reports every outcome back through one HomeListener
 * that the constructor receives. The requests cover articles, ads, devices, reports and backlog
 * items (add, query, find, update, delete), sent to endpoints under a single host. Requests go
 * through two HTTP clients: the xUtils x.http() client and OkHttpUtils. Each response string is
 * parsed with Gson into a bean whose flag is checked: "success" passes the bean or its data to a
 * listener method, and any other flag is reported as a token expiry, a failure or a toast.
 * Transport errors from both clients go through the shared showError helper, and only the
 * backlog-add path uses the shared isClick flag.
 */
package com.welsavel.ahuijia.home.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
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
import com.welsavel.ahuijia.home.model.ModelInterface.HomeModelInterface;
import com.welsavel.ahuijia.home.present.HomeListener;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * None of the methods return a result. Each one queues a request and later calls the listener from
 * the client's callback. When the flag is not "success" and the code is present but is not "909",
 * neither the listener nor a toast is called, so the caller gets no signal for that case.
 */
public class HomeModelImpl implements HomeModelInterface {
    private final String TAG="HomeModelImpl";
    /**
     * Guards getBacklog alone. It is set before the add request is sent and cleared in both of
     * that request's callbacks, so repeated calls while one add is pending are dropped without any
     * callback.
     */
    private boolean isClick=false;
    /**
     * The only output channel of this class. It must be non-null, because every callback
     * dereferences it and none of them checks it.
     */
    private HomeListener listener;

    public HomeModelImpl(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getNesData(String token, int num) {
        // The xUtils POST returns the raw body to onSuccess. Its onCancelled and onFinished are
        // left empty, so a cancelled request reports nothing to the listener.
        RequestParams requestParams = new RequestParams("https://api.homecare.example/Api/AppIndex/article");
        requestParams.addParameter("token", token);
        // Sent as text, for example num 5 becomes "5".
        requestParams.addParameter("num", num + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ArtucleBean artucleBean = gson.fromJson(result, ArtucleBean.class);
                // The switch calls equals on the flag, so a body whose flag is missing would throw
                // here instead of taking the default branch.
                switch (artucleBean.getFlag()) {
                    case "success":
                        listener.getNewsData(artucleBean.getData());
                        break;
                    default:
                        // A non-null code is checked only against "909". The info toast is shown
                        // only when the code is absent.
                        if (artucleBean.getCode() != null) {
                            if (artucleBean.getCode().equals("909")) {
                                listener.tokenExpired("请重新登陆");
                            }
                        } else {
                            ToastUtil.showToast(artucleBean.getInfo());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showError(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getAd(String token, int num) {
        RequestParams requestParams = new RequestParams("https://api.homecare.example/Api/AppIndex/ad");
        requestParams.addParameter("token", token);
        requestParams.addParameter("num", num + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw body is logged before parsing, so it stays visible in the log even when
                // parsing fails.
                Log.d(TAG, "getAd: "+result);
                Gson gson = new Gson();
                AdBean adBean = gson.fromJson(result, AdBean.class);
                switch (adBean.getFlag()) {
                    case "success":
                        listener.getAdData(adBean.getData());
                        break;
                    default:
                        if (adBean.getCode() != null) {
                            if (adBean.getCode().equals("909")) {
                                listener.tokenExpired("请重新登陆");
                            }
                        } else {
                            ToastUtil.showToast(adBean.getInfo());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showError(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Maps a transport failure from either client to a message for listener.faild. HttpException
     * and ConnectException get their own messages. Any other IOException gets the network message.
     * Any other exception is only logged and never reaches the listener.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            listener.faild("网络错误");
        } else if (throwable instanceof ConnectException) {
            listener.faild("链接错误");
        } else {
            // The message can be null, and it is only concatenated into the log line, so a null
            // message does not throw.
            String error = throwable.getMessage();
            Log.e(TAG, "Exception: " + error);
            // A timeout or unknown host is a network error too.
            if (throwable instanceof IOException) listener.faild("网络错误");
        }
    }

    @Override
    public void getUserDevice(String token) {
        // The device list is posted with the token as its only form field. This request, and every
        // later OkHttpUtils request, sends its exception to showError through the StringCallback
        // onError.
        OkHttpUtils.post()
                .url("https://api.homecare.example/Api/AppIndex/device")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        DeviceBean deviceBean = gson.fromJson(response, DeviceBean.class);
                        switch (deviceBean.getFlag()) {
                            case "success":
                                listener.getDeviceData(deviceBean.getData());
                                break;
                            default:
                                if (deviceBean.getCode() != null) {
                                    if (deviceBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    ToastUtil.showToast(deviceBean.getInfo());
                                }
                                break;
                        }
                    }
                });

    }

    @Override
    public void getArticle(String token, int num) {

    }

    @Override
    public void getReport(String token) {
        // Reads the stored padId with an empty default, so the request still goes out when nothing
        // has been stored.
        String padId = AHJApplication.SP.getString("padId", "");
        RequestParams requestParams = new RequestParams("https://api.homecare.example/Api/AppIndex/report");
        requestParams.addParameter("token", token);
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the padId field
        // is left out.
        if (!TextUtils.isEmpty(padId)) {
            requestParams.addParameter("padId", padId);
        }
        // Unlike getReportNew, this request to the same report endpoint uses GET. Both deliver
        // their data through listener.getReport, so the listener cannot tell which request
        // produced a list.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ReportListBean reportListBean = gson.fromJson(result, ReportListBean.class);
                switch (reportListBean.getFlag()) {
                    case "success":
                        listener.getReport(reportListBean.getData());
                        break;
                    default:
                        if (reportListBean.getCode() != null) {
                            if (reportListBean.getCode().equals("909")) {
                                listener.tokenExpired("请重新登陆");
                            }
                        } else {
                            ToastUtil.showToast(reportListBean.getInfo());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showError(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //最新的报告
    @Override
    public void getReportNew(String token, String padId) {
        Log.d(TAG, "padId: " + padId);
        // Posts token, padId and num fixed to "1". The padId is sent exactly as the caller passes
        // it, with no empty check, unlike getReport(token).
        OkHttpUtils.post()
                .url("https://api.homecare.example/Api/AppIndex/report")
                .addParams("token", token)
                .addParams("padId", padId)
                .addParams("num", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        Gson gson = new Gson();
                        ReportListBean reportListBean = gson.fromJson(response, ReportListBean.class);
                        switch (reportListBean.getFlag()) {
                            case "success":
                                listener.getReport(reportListBean.getData());
                                break;
                            default:
                                if (reportListBean.getCode() != null) {
                                    if (reportListBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    // Here a failure without a code goes to faildReport and is not
                                    // toasted, so the caller can show its own empty-report state.
                                    listener.faildReport("暂无报告");
                                }
                                break;
                        }
                    }
                });
    }

    @Override
    public void getReport(String token, String padId) {

    }


    //添加待办事项
    @Override
    public void getBacklog(String token, String content, String setTime, String padId, String repeat) {
        // Keeps only the first ten characters of setTime. The string must be at least ten
        // characters long, or substring throws StringIndexOutOfBoundsException before any request
        // is built. For example, a 13-character value "1234567890123" is sent as "1234567890".
        String time = setTime.substring(0, 10);
        // Only the first call while a request is pending proceeds. Later calls return silently
        // until a callback resets the flag.
        if (!isClick) {
            isClick = true;
            Log.e(TAG, "getBacklog: 添加待办事项测试" );
            PostFormBuilder post = OkHttpUtils.post();
            post.url("https://api.homecare.example/Api/AppIndex/backlog")
                    .addParams("token", token)
                    .addParams("content", content)
                    .addParams("setTime", time);
            // A padId of "0" leaves the field out of the form. Calling equals on padId means a
            // null padId throws here, after isClick has already been set to true.
            if (!padId.equals("0") ){
                post.addParams("padId", padId);
                Log.e(TAG, "padId: "+padId );
            }
                // repeat is added through the same builder after the conditional padId field, so
                // it is always sent and the builder is built only once.
                post.addParams("repeat", repeat)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The flag is cleared before showError, so another add can be tried
                            // right after a transport failure.
                            isClick = false;
                            showError(e);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "onResponse: " + response);
                            Gson gson = new Gson();
                            BackLogBean backLogBean = gson.fromJson(response, BackLogBean.class);
                            if (backLogBean.getFlag().equals("success")) {
                                listener.getBackLog(backLogBean);
                            } else {
                                if (backLogBean.getCode() != null) {
                                    if (backLogBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    ToastUtil.showToast(backLogBean.getInfo());
                                    listener.faild(backLogBean.getInfo());
                                }
                            }
                            // The flag is cleared after every parsed response, whether it
                            // succeeded or failed, so a new add is allowed once the listener has
                            // been told.
                            isClick = false;

                        }
                    });

        }
    }

    @Override
    public void getReportInfo(String token, String reportId) {
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://api.homecare.example/Api/AppIndex/reportInfo")
                .addParams("token", token);
        // The reportId field is sent only when it is non-empty. TextUtils.isEmpty already covers
        // null, so the null test adds nothing.
        if (!TextUtils.isEmpty(reportId) && reportId != null) {
            post.addParams("reportId", reportId);
        }

        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getReportInfo: "+response );
                        Gson gson = new Gson();
                        ReportInfoBean reportInfoBean = gson.fromJson(response, ReportInfoBean.class);
                        // On failure without a code, this method calls listener.faild with a fixed
                        // query-failed message and shows no toast of the server's info text.
                        switch (reportInfoBean.getFlag()) {
                            case "success":
                                listener.getReportInfo(reportInfoBean.getData());
                                break;

                            default:
                                if (reportInfoBean.getCode() != null) {
                                    if (reportInfoBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    listener.faild("查询失败");
                                }
                                break;


                        }
                    }
                });

    }

    @Override
    public void getBacklogSelect(String token, String checkTime) {

        //全天
        PostFormBuilder post = OkHttpUtils.post();
        // A POST filtered to a single day. The two-argument and three-argument getBacklogSelect
        // overloads query the same endpoint with GET and other parameter names.
        post.url(" https://api.homecare.example/Api/AppIndex/backlogSelect")
                .addParams("token", token);

        if (!TextUtils.isEmpty(checkTime)) {
            // The day filter uses the first ten characters of checkTime. An empty or null
            // checkTime sends no filter, while a non-empty one shorter than ten characters throws.
            post.addParams("checkTime", checkTime.substring(0, 10));
        }
        Log.e(TAG, "checkTime: " + checkTime);
        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parse errors and a missing flag are caught here and only printed. The
                        // listener gets no callback in those cases.
                        try {
                            Gson gson = new Gson();
                            BackLogSelectBean backLogSelectBean = gson.fromJson(response, BackLogSelectBean.class);
                            if (backLogSelectBean.getFlag().equals("success")) {
                                listener.getBackLogSelect(backLogSelectBean);
                            } else {
                                if (backLogSelectBean.getCode() != null) {
                                    if (backLogSelectBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    ToastUtil.showToast( backLogSelectBean.getInfo());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }



    @Override
    public void getBacklogFind(String token, String backlogId) {
        // The backlogId is sent as given. A success passes the whole BackLogFindBean to the
        // listener, not only its data.
        OkHttpUtils.post()
                .url("https://api.homecare.example/Api/AppIndex/backlogFind")
                .addParams("token", token)
                .addParams("backlogId", backlogId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BackLogFindBean backLogFindBean = gson.fromJson(response, BackLogFindBean.class);
                        if (backLogFindBean.getFlag().equals("success")) {
                            listener.getBackLogFind(backLogFindBean);

                        } else {
                            if (backLogFindBean.getCode() != null) {
                                if (backLogFindBean.getCode().equals("909")) {
                                    listener.tokenExpired("请重新登陆");
                                }
                            } else {
                                ToastUtil.showToast(backLogFindBean.getInfo());
                            }
                        }


                    }
                });
    }

    @Override
    public void getBacklogDelete(String token, String backlogId) {


        // Delete reuses BackLogBean and listener.getBackLog, the same success path as add and
        // update, so the listener cannot tell from that callback which operation finished.
        Log.e(TAG, "backlogId: " + backlogId);

        OkHttpUtils.post()
                .url("https://api.homecare.example/Api/AppIndex/backlogDelete")
                .addParams("token", token)
                .addParams("backlogId", backlogId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getBacklogDelete: " + response);

                        Gson gson = new Gson();
                        BackLogBean backLogBean = gson.fromJson(response, BackLogBean.class);
                        if (backLogBean.getFlag().equals("success")) {
                            listener.getBackLog(backLogBean);
                        } else {

                            if (backLogBean.getCode() != null) {
                                if (backLogBean.getCode().equals("909")) {
                                    listener.tokenExpired("请重新登陆");
                                }
                            } else {
                                ToastUtil.showToast(backLogBean.getInfo());
                            }
                        }
                    }
                });
    }

    @Override
    public void getDailyPhoto(String token, String padId, String photo) {

    }

    @Override
    public void getArticleInfo(String token, String newsId) {
        // Sends token and newsId as body parameters, while getNesData and getAd use addParameter.
        // The result goes to getArticleInfoData.
        RequestParams requestParams = new RequestParams("https://api.homecare.example/Api/AppIndex/articleInfo");
        requestParams.addBodyParameter("token", token);
        requestParams.addBodyParameter("newsId", newsId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ArticleInfoBean articleInfoBean = gson.fromJson(result, ArticleInfoBean.class);
                switch (articleInfoBean.getFlag()) {
                    case "success":
                        listener.getArticleInfoData(articleInfoBean.getData());
                        break;
                    default:
                        if (articleInfoBean.getCode() != null) {
                            if (articleInfoBean.getCode().equals("909")) {
                                listener.tokenExpired("请重新登陆");
                            }
                        } else {
                            ToastUtil.showToast(articleInfoBean.getInfo());
                        }
                        break;

                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                showError(ex);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void getBacklogUpdate(String token, String content, String setTime, String backlogId, String repeat) {
        // The same ten-character truncation as getBacklog applies. This path has no isClick guard,
        // so repeated update calls each send a request.
        String time = setTime.substring(0, 10);

        OkHttpUtils.post()
                .url("https://api.homecare.example/Api/AppIndex/backlogUpdate")
                .addParams("token", token)
                .addParams("content", content)
                .addParams("setTime", time)
                .addParams("backlogId", backlogId)
                .addParams("repeat", repeat)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BackLogBean backLogBean = gson.fromJson(response, BackLogBean.class);
                        // On success the whole bean goes to getBackLog. On failure without a code,
                        // faild is called before the toast, the reverse of the order in
                        // getBacklog.
                        if (backLogBean.getFlag().equals("success")) {
                            listener.getBackLog(backLogBean);
                        } else {
                            if (backLogBean.getCode() != null) {
                                if (backLogBean.getCode().equals("909")) {
                                    listener.tokenExpired("请重新登陆");
                                }
                            } else {
                                listener.faild(backLogBean.getInfo());
                                ToastUtil.showToast(backLogBean.getInfo());
                            }
                        }


                    }
                });
    }


    //选择起始区间 startTime ,endTime
    @Override
    public void getBacklogSelect(String token, String checkTimeStart, String checkTimeEnd) {


        // Both bounds are cut to their first ten characters, and each must be at least ten
        // characters long.
        String startTime = checkTimeStart.substring(0, 10);
        String endTime = checkTimeEnd.substring(0, 10);

        // This overload sends checkTimeStart and checkTimeEnd by GET and returns a
        // BackLogSelectBean through getBackLogSelect.
        OkHttpUtils.get()
                .url(" https://api.homecare.example/Api/AppIndex/backlogSelect")
                .addParams("token", token)
                .addParams("checkTimeStart", startTime)
                .addParams("checkTimeEnd", endTime)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            Gson gson = new Gson();
                            BackLogSelectBean backLogSelectBean = gson.fromJson(response, BackLogSelectBean.class);
                            if (backLogSelectBean.getFlag().equals("success")) {
                                listener.getBackLogSelect(backLogSelectBean);
                            } else {
                                if (backLogSelectBean.getCode() != null) {
                                    if (backLogSelectBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    ToastUtil.showToast(backLogSelectBean.getInfo());
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //返回一个月集合

    @Override
    public void getBacklogSelect(String token, long checkTimeMonthStart, long checkTimeMonthEnd) {

        // The long values are turned into decimal text and cut to ten digits. For example,
        // 1234567890123 becomes "1234567890". A value with fewer than ten digits, including zero
        // or a small negative number, makes substring throw.
        String startTime = (checkTimeMonthStart + "").substring(0, 10);
        String endTime = (checkTimeMonthEnd + "").substring(0, 10);
        Log.e(TAG, "start: " + startTime);
        Log.e(TAG, "end: " + endTime);

        // This overload sends the month bounds under their own parameter names. Its reply is
        // parsed as MonthMarkBean and not as BackLogSelectBean.
        OkHttpUtils.get()
                .url(" https://api.homecare.example/Api/AppIndex/backlogSelect")
                .addParams("token", token)
                .addParams("checkTimeMonthStart", startTime)
                .addParams("checkTimeMonthEnd", endTime)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // The parsed month data goes to listener.getMarkList. As in the other
                            // backlogSelect paths, parse errors and a missing flag are caught and
                            // printed without notifying the listener.
                            MonthMarkBean monthMarkBean = gson.fromJson(response, MonthMarkBean.class);


                            if (monthMarkBean.getFlag().equals("success")) {
                                listener.getMarkList(monthMarkBean);
                            } else {
                                if (monthMarkBean.getCode() != null) {
                                    if (monthMarkBean.getCode().equals("909")) {
                                        listener.tokenExpired("请重新登陆");
                                    }
                                } else {
                                    ToastUtil.showToast(monthMarkBean.getInfo());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
