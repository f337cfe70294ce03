package com.welsavel.ahuijia.index.bean;

/**
 * Reply of AppSign/Sign (register) and AppSign/code with deviceCode (log in):
 * flag "success"/"error", info, code, and the account: token and the chat user name / password.
 */
public class RegBackDataEntity {
    private String flag;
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

    public void setToken(String token) {
        this.token = token;
    }

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }
}
