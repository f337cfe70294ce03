/*
 * Model contract that starts a login request for one device code.
 */
package com.welsavel.ahuijia.index.model;

public interface LoginModeInterface {
    void requestLogin(String deviceCode);
}
