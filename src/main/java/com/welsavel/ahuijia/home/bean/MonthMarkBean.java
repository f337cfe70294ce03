/*
 * Read-only holder for the month view of to-dos; data lists which days have entries, e.g. [3, 17]
 * marks the 3rd and the 17th, and is null when no day does.
 */
package com.welsavel.ahuijia.home.bean;

import java.util.List;

/**
 * AppIndex/backlogSelect reply (month form): {flag, code, info, data:[day of month, ...] or null}
 */
public class MonthMarkBean {

    private String flag;
    private String code;
    private String info;
    private List<Integer> data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<Integer> getData() {
        return data;
    }
}
