/*
 * Read-only; an absent code stays 0, which reads as not allowed.
 */
package com.welsavel.ahuijia.index.bean;

/**
 * Reply of AppIndex/photoRight: code 1 = the pad may receive pushed photos, 0 = not.
 */
public class PhotoRightEntity {
    private int code;

    public int getCode() {
        return code;
    }
}
