/*
 * Read-only holder for the news list reply, where each DataBean is one row of the HomeNewsActivity
 * list. A row's id is what a tap sends back to fetch the full article, and the length of data is
 * compared with the requested count to decide whether more rows remain.
 */
package com.welsavel.ahuijia.home.bean;

import java.util.List;

/**
 * AppIndex/article reply: {flag, code, info, data:[{id, title, photo, time}]}
 */
public class ArtucleBean {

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
     * One news row; every field stays a string as sent, so time must be converted before it can be
     * shown as a date.
     */
    public static class DataBean {
        /** sent back as newsId to AppIndex/articleInfo */
        private String id;
        private String title;
        /** image name on the photo server */
        private String photo;
        /** epoch seconds */
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTime() {
            return time;
        }
    }
}
