/*
 * Holder for the list of bound pads, where each DataBean pairs a pad's name with its id and chat
 * user name. An instance with no data is also used as a bare reload signal, so a receiver must not
 * assume data is set.
 */
package com.welsavel.ahuijia.home.bean;

import java.util.List;

/**
 * AppIndex/device reply: {flag, code, info, data:[{atpCall, padId, phone}]}. Also posted empty on AppBus to ask HomeFragment to reload the devices.
 */
public class DeviceBean {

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
     * One bound pad; atpCall and padId have setters so an entry can be built or edited locally,
     * while phone is only ever filled from the reply.
     */
    public static class DataBean {
        /** what the family calls the pad's user */
        private String atpCall;
        private String padId;
        /** the pad's chat (Hyphenate) user name, the video call target */
        private String phone;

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

        public String getPhone() {
            return phone;
        }
    }
}
