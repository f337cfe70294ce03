/*
 * Holds a parsed profile reply: a flag, an info text and one record with name, careValue, eggs and
 * photo, all strings exposed through getters only.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Reply of AppSelf/selfInfo: the user's profile header.
 */
public class GetInfoBean {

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

        private String name;
        /**
         * careValue and eggs stay strings here, so any numeric use needs parsing by the caller.
         */
        private String careValue;
        private String eggs;
        private String photo;

        public String getName() {
            return name;
        }

        public String getCareValue() {
            return careValue;
        }

        public String getEggs() {
            return eggs;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
