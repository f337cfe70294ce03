/*
 * Three photo-upload requests, each with a token; photoRight also takes a padId.
 */
package com.welsavel.ahuijia.home.model.ModelInterface;

public interface HomeCameraInterface {

    void uploadPicName(String token,String photo);
    void uploadPicPath(String token,String path);
    void photoRight(String token,String padId,String picture);
}
