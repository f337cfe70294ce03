/*
 * Mutable holder for what the bind form gathers: device id, call, name and token. Each value is
 * filled in through its own setter before the whole object is passed on.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Form of the bind screen: device code, call (称呼), name and token.
 */
public class DeviceCodeEntity {

    private String deviceId;
    private String call;
    private String name;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
