/*
 * Holds a parsed device-code reply. flag, info and code also have setters, so they can be filled
 * in code, while status, token and the two hx fields have getters only.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Reply of AppSign/code (and the bind result): flag, status ("1" known device, "0" unknown), info, code;
 * a device-code login also carries the account: token, hxName, hxPwd.
 */
public class DeviceAddEntity {

    private String flag;
    /**
     * A string, not a number, so it is compared with "1" or "0".
     */
    private String status;
    private String info;
    private String code;
    private String token;
    private String hxName;
    private String hxPwd;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public String getHxName() {
        return hxName;
    }

    public String getHxPwd() {
        return hxPwd;
    }
}
