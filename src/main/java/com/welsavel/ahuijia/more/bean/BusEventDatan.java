/*
 * Carries one string from the poster to bus subscribers and cannot change after it is built.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Bus event posted after a new avatar is saved; content is the photo id (appended to .../photo/get/).
 */
public class BusEventDatan {

    private String content;

    public BusEventDatan(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
