/*
 * Runs a three-step photo push and reports to the presenter through its Listener. photoRight first
 * asks the server whether this pad may push photos. A code of 1 calls uploadPicPath, which posts
 * the image file and forwards upload progress. On a "success" flag, the returned message is taken
 * as the stored image path, and uploadPicName sends it with the token and the saved padId. The
 * outcome reaches the listener as success or faild. The token travels between steps in mToken.
 */
package com.welsavel.ahuijia.home.model;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.home.bean.ImageBean;
import com.welsavel.ahuijia.home.model.ModelInterface.HomeCameraInterface;
import com.welsavel.ahuijia.home.present.HomeCameraPrestener;
import com.welsavel.ahuijia.home.ui.View.Listener;
import com.welsavel.ahuijia.index.bean.PhotoRightEntity;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCameraImpl implements HomeCameraInterface {

    /**
     * Set to the presenter passed to the constructor; every success, failure and progress report
     * goes through it.
     */
    Listener mListerner;
    /**
     * Written by photoRight and uploadPicPath, then read inside the upload callback, so a newer
     * call overwrites the token an earlier pending upload will use.
     */
    private String mToken;
    private String mPath;
    private String mMassage;
    float mProgress;

    public HomeCameraImpl(HomeCameraPrestener homeCameraPrestener) {
        this.mListerner = homeCameraPrestener;
    }

    @Override
    public void uploadPicPath(String token, final String pathup) {
        this.mToken = token;
        Log.d("HomeCameraImpl", "===token:" + token);
        File file = new File(pathup);
        OkHttpUtils
                .postFile()
                .url("https://photo.example/api/person/filephoto64")
                .file(file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("HomeCameraImpl", e.getMessage());
                        mListerner.faild("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("HomeCameraImpl", "=====response:" + response);
                        Gson gson = new Gson();
                        ImageBean imageBean = gson.fromJson(response, ImageBean.class);
                        // "fail" shows the server message as a toast without telling the listener.
                        // Any other flag does nothing at all.
                        if (imageBean.getFlag().equals("success")) {
                            String path = imageBean.getMessage();
                            uploadPicName(mToken, path);
                        } else if (imageBean.getFlag().equals("fail")) {
                            ToastUtil.showToast(imageBean.getMessage());
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.d("HomeCameraImpl", "====progress:" + progress + "===total:" + total + "===id:" + id);
                        // Progress is boxed into message.obj as a Float and sent through mHandler,
                        // so the listener gets it on the handler's thread.
                        Message message = Message.obtain();
                        message.obj = progress;
                        mHandler.sendMessage(message);
                    }
                });

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object. That
     * is where progress messages are handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unboxes the Float put in obj by inProgress. Only those messages are sent here.
            mProgress = (float) msg.obj;
            Log.d("HomeCameraImpl", "==mProgress:" + mProgress);
            mListerner.progress(mProgress);

        }
    };

    @Override
    public void uploadPicName(String token, String photo) {
        // padId comes from shared preferences and is an empty string if it was never saved. Unlike
        // photoRight, this step does not take it as a parameter.
        String padId = AHJApplication.SP.getString("padId","");
        Log.d("HomeCameraImpl", "===padId:" + padId);
        OkHttpUtils
                .post()
                .url("https://api.example/Api/AppIndex/dailyPhoto")
                .addParams("token", token)
                .addParams("padId", padId)
                .addParams("photo", photo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mListerner.faild("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("HomeCameraImpl", "===respose:" + response);
                        try {
                            // The server's info text is reported as success or failure by the body's
                            // flag; a body that is not JSON is a failure.
                            JSONObject json = new JSONObject(response);
                            String info = json.optString("info");
                            if ("success".equals(json.optString("flag"))) {
                                mListerner.success(info);
                            } else {
                                mListerner.faild(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the reply is not valid JSON; the listener then gets a
                            // fixed failure text instead of server info.
                            mListerner.faild("推送失败");
                        }

                    }
                });

    }

    @Override
    public void photoRight(String token, String padId, final String pathup) {
        // Kept so the upload chain started below can reach uploadPicName with the same token.
        this.mToken = token;

        OkHttpUtils
                .post()
                .url("https://api.example/Api/AppIndex/photoRight")
                .addParams("token", token)
                .addParams("padId", padId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                            Log.d("HomeCameraImpl",e.getMessage());
                            mListerner.faild("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("HomeCameraImpl",response);
                        Gson gson = new Gson();
                        PhotoRightEntity photoRightEntity = gson.fromJson(response, PhotoRightEntity.class);
                        // Code 0 shows a toast that the pad has no push permission. Code 1 starts
                        // the upload. Any other code ends the chain without telling the listener.
                        switch (photoRightEntity.getCode()){
                            case 0:
                                ToastUtil.showToast("您的pad没有开通推送权限");
                                break;
                            case 1:
                                // Passes the stored token and the original file path, which is
                                // kept final so this callback can capture it.
                                uploadPicPath(mToken, pathup);
                                break;
                        }

                    }
                });
    }
}
