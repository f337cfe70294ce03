/*
 * Presenter contract to start a login by device code and release its references.
 */
package com.welsavel.ahuijia.index.present;

public interface LoginPresentInterface {
 void loadDataOfModel(String deviceCode);

 void destrory();
}
