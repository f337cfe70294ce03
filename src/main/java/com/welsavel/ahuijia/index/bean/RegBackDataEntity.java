/*
 * Read-only reply holder; on success its token, hxName and hxPwd are the same three values
 * LoginActivity.saveAccount stores, and info carries the server's message either way.
 */
package com.welsavel.ahuijia.index.bean;

/**
 * Reply of AppSign/Sign (register) and AppSign/code with deviceCode (log in):
 * flag "success"/"error", info, and the account: token and the chat user name / password.
 */
public class RegBackDataEntity {
    private String flag;
    private String info;
    private String token;
    private String hxName;
    private String hxPwd;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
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
