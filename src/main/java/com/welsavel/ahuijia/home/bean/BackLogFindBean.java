/*
 * Read-only holder for one to-do fetched for editing; data carries every field the to-do form
 * needs, all as strings, so times and the repeat code have to be parsed by whoever reads them.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * AppIndex/backlogFind reply: {flag, code, info, data:{content, atpCall, padId, setTime, repeat}}
 */
public class BackLogFindBean {

    private String flag;
    private String code;
    private String info;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The stored to-do; padId and atpCall together name the receiving pad, and repeat stays a
     * string even though it holds a small number.
     */
    public static class DataBean {
        private String content;
        /** name of the pad the to-do goes to; empty = this phone */
        private String atpCall;
        private String padId;
        /** epoch seconds */
        private String setTime;
        /** repeat code 0..5 */
        private String repeat;

        public String getContent() {
            return content;
        }

        public String getAtpCall() {
            return atpCall;
        }

        public String getPadId() {
            return padId;
        }

        public String getSetTime() {
            return setTime;
        }

        public String getRepeat() {
            return repeat;
        }
    }
}
