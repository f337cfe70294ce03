/*
 * Mutable holder for a single call setting string, package-visible and null until setCall runs.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * 更多-呼叫-设置-实体
 */
public class MoreCallEntity {
    String call;

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }
}
