/*
 * Holds a parsed ad reply read-only, since there are no setters, and data carries one photo name
 * per ad for the image to be fetched separately.
 */
package com.welsavel.ahuijia.home.bean;

import java.util.List;

/**
 * AppIndex/ad reply: {flag, code, info, data:[{photo}]}
 */
public class AdBean {

    private String flag;
    private String code;
    private String info;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ad entry; only the photo name is kept, and it becomes part of the image path when
     * loaded.
     */
    public static class DataBean {
        /** image name on the photo server (/photo/get/{photo}) */
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
