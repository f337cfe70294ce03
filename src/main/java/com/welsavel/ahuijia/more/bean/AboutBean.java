/*
 * Holds a parsed about-us reply: a flag, an info text and one record whose content, vision and
 * servePhone are plain strings read through getters.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Reply of AppSelf/aboutUs.
 */
public class AboutBean {

    private String flag;
    private String info;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String vision;
        private String servePhone;

        public String getContent() {
            return content;
        }

        public String getVision() {
            return vision;
        }

        public String getServePhone() {
            return servePhone;
        }
    }
}
