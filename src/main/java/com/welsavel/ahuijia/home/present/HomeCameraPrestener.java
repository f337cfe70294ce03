package com.welsavel.ahuijia.home.present;

import com.welsavel.ahuijia.home.model.HomeCameraImpl;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomeCameraPresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeCameraView;
import com.welsavel.ahuijia.home.ui.View.Listener;

/**
 * Connects the camera view to its model. It passes itself to the model as the listener, so results
 * arrive through success, failures through faild and upload progress through progress.
 */
public class HomeCameraPrestener implements HomeCameraPresenterInterface, Listener<String> {
    HomeCameraView mHomeCameraView;
    HomeCameraImpl mHomeCamera;
    public HomeCameraPrestener(HomeCameraView view) {
        mHomeCameraView=view;
        mHomeCamera=new HomeCameraImpl(this);

    }

    @Override
    public void uploadPicName(String token) {

    }

    @Override
    public void photoRight(String token, String padId, String path) {
        mHomeCamera.photoRight(token,padId,path);
    }

    @Override
    public void success(Object result) {
        // The view closes itself when this text equals its success message, so the result text
        // decides whether the screen stays open.
        mHomeCameraView.showMessage(String.valueOf(result));
    }

    @Override
    public void faild(String msg) {
        mHomeCameraView.showMessage(msg);
    }

    @Override
    public void progress(float progress) {
        mHomeCameraView.setProgress(progress);
    }
}
