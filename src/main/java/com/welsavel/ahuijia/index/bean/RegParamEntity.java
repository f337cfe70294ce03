/*
 * Mutable request body for registration; the setters let the form fill phone, authCode and
 * jiguangid one at a time before the whole object is sent.
 */
package com.welsavel.ahuijia.index.bean;

/**
 * What the register form sends to AppSign/Sign.
 */
public class RegParamEntity {
    private String phone;
    private String authCode;
    /** Push registration id (JPush); empty when the app has none. */
    private String jiguangid;
    private String clientId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getJiguangid() {
        return jiguangid;
    }

    public void setJiguangid(String jiguangid) {
        this.jiguangid = jiguangid;
    }

    public String getClientId() {
        return clientId;
    }
}
