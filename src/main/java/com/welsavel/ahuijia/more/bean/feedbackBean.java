package com.welsavel.ahuijia.more.bean;

/**
 * Plain flag/info reply (updateSelfInfo, deleteDevice, selfBackHelp).
 */
public class feedbackBean {

    private String flag;
    private String info;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }
}
