/*
 * Read-only to-do row filled straight from the list reply; its strings are kept as sent, so
 * setTime must be parsed before it is compared or shown as a time.
 */
package com.welsavel.ahuijia.home.model;

/**
 * One to-do row of AppIndex/backlogSelect: {id, content, setTime, atpCall}.
 */
public class HomeThingModel {

    private String id;
    private String content;
    /** epoch seconds */
    private String setTime;
    /** name of the pad it goes to; empty = this phone */
    private String atpCall;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSetTime() {
        return setTime;
    }

    public String getAtpCall() {
        return atpCall;
    }
}
