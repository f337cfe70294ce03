/*
 * Read-only holder for a pad's report list; HomeReportActivity hands data straight to its adapter
 * and shows its empty text when the list has no rows.
 */
package com.welsavel.ahuijia.home.bean;

import java.util.List;

/**
 * AppIndex/report reply: {flag, code, info, data:[{id, atpCall, sumUp, time, photo, status}]}
 */
public class ReportListBean {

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
     * One report row: sumUp is the summary text and status is a code sent as a string, so compare
     * it with "1", "2" or "3" rather than with a number.
     */
    public static class DataBean {
        private String id;
        private String atpCall;
        private String sumUp;
        /** epoch seconds */
        private String time;
        /** image name on the photo server */
        private String photo;
        /** "1" 良好, "2" 健康, "3" 异常 */
        private String status;

        public String getId() {
            return id;
        }

        public String getAtpCall() {
            return atpCall;
        }

        public String getSumUp() {
            return sumUp;
        }

        public String getTime() {
            return time;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStatus() {
            return status;
        }
    }
}
