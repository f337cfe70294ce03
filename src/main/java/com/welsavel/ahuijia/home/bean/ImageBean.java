/*
 * Read-only upload result: check flag first, since message holds either the stored path or the
 * error text.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * /api/person/filephoto64 reply: {flag:"success"|"fail", message:<stored path or error text>}.
 */
public class ImageBean {

    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
