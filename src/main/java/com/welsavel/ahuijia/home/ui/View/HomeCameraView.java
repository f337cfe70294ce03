/*
 * View contract for showing a text message and setting a float progress.
 */
package com.welsavel.ahuijia.home.ui.View;

public interface HomeCameraView {
    public void showMessage(String message);
    void setProgress(float progress);
}
