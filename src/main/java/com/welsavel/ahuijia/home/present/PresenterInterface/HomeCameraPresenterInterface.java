/*
 * Photo requests from the camera screen, implemented by HomeCameraPrestener.
 */
package com.welsavel.ahuijia.home.present.PresenterInterface;

public interface HomeCameraPresenterInterface {
    void uploadPicName(String token);

    void photoRight(String token,String padId,String path);
}
