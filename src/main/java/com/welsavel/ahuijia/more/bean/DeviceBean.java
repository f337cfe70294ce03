/*
 * Holds the parsed device-detail response: a top-level flag and info string plus a list of
 * per-device entries, each carrying pad identity, call settings and display data. Instances are
 * plain mutable holders filled through setters or by a JSON mapper. No field is checked or
 * defaulted, so any getter may return null when the response leaves that key out.
 */
package com.welsavel.ahuijia.more.bean;

import java.util.List;

/**
 * 设备详情
 */

public class DeviceBean {

    private String flag;
    private String info;
    /**
     * Entries are kept in response order, and this is null rather than empty when the response has
     * no data array.
     */
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One device entry in the list. Every field is a String except uuid, which is declared Object
     * so it takes whatever JSON type arrives for that key.
     */
    public static class DataBean {

        private String atpCall;
        private String padId;
        private String answerTime;
        private Object uuid;
        /**
         * Declared with a leading capital letter; when filled by field-name mapping, the JSON key
         * must match this exact spelling.
         */
        private String HxPassword;
        private String phone;
        private String padName;
        private String padPhoto;

        public String getAtpCall() {
            return atpCall;
        }

        public void setAtpCall(String atpCall) {
            this.atpCall = atpCall;
        }

        public String getPadId() {
            return padId;
        }

        public void setPadId(String padId) {
            this.padId = padId;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public Object getUuid() {
            return uuid;
        }

        public void setUuid(Object uuid) {
            this.uuid = uuid;
        }

        public String getHxPassword() {
            return HxPassword;
        }

        public void setHxPassword(String HxPassword) {
            this.HxPassword = HxPassword;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPadName() {
            return padName;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public String getPadPhoto() {
            return padPhoto;
        }

        public void setPadPhoto(String padPhoto) {
            this.padPhoto = padPhoto;
        }
    }
}
