/*
 * Read-only holder for the to-do list of a day or a range; its rows reuse HomeThingModel directly,
 * and data may be null when nothing matches, so callers must check before iterating.
 */
package com.welsavel.ahuijia.home.bean;

import com.welsavel.ahuijia.home.model.HomeThingModel;

import java.util.List;

/**
 * AppIndex/backlogSelect reply (day or range): {flag, code, info, data:[{id, content, setTime, atpCall}] (HomeThingModel) or null}
 */
public class BackLogSelectBean {

    private String flag;
    private String code;
    private String info;
    private List<HomeThingModel> data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<HomeThingModel> getData() {
        return data;
    }
}
