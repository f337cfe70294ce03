/*
 * Holds a parsed contact-detail reply: a flag and one record with name, phone, device code,
 * identity card and detail address, all strings. The classes have getters but no setters, so
 * values can enter only by direct field access, as a JSON mapper does.
 */
package com.welsavel.ahuijia.message.been;

/**
 * 联系人详情 (AppMessage/messageFamily)
 */
public class MsgUserinfoEntity {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String phone;
        private String deviceCode;
        private String identityCard;
        private String detailAddress;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public String getDetailAddress() {
            return detailAddress;
        }
    }
}
