/*
 * Shared reply for creating, updating and deleting a to-do; data carries the backlog id as text,
 * and flag and code report the outcome.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * AppIndex/backlog, backlogUpdate and backlogDelete reply: {flag, code, info, data:"<backlog id>"}
 */
public class BackLogBean {

    private String flag;
    private String code;
    private String info;
    private String data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }
}
