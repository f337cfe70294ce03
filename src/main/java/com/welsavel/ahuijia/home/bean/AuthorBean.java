/*
 * Read-only result of the video permission check: only flag and info are carried, info holding the
 * server's message.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * AppIndex/video reply: {flag, info}; "success" lets the video call start.
 */
public class AuthorBean {

    private String flag;
    private String info;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }
}
