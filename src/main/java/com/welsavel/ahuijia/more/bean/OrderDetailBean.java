/*
 * Holds a parsed order-detail reply: a flag, an info text and one record with status, order
 * number, creation time, the client's name, phone and address, and three money fields. All values
 * are strings with getters only, so the record is read-only once parsed.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * Reply of AppSelf/orderInfo: one order.
 */
public class OrderDetailBean {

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

        private String orderStatues;
        private String orderNumber;
        private String createTime;
        private String clientName;
        private String clientPhone;
        private String clientAddress;
        private String totalMoney;
        /**
         * runPrice, goodPrice and totalMoney are kept as separate strings, and no sum or
         * consistency check between them is done here.
         */
        private String runPrice;
        private String goodPrice;

        public String getOrderStatues() {
            return orderStatues;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getRunPrice() {
            return runPrice;
        }

        public String getGoodPrice() {
            return goodPrice;
        }
    }
}
