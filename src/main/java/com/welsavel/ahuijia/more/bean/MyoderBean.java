/*
 * Holds one parsed page of an order-list reply: a flag, an info text and a list of order records.
 * Every order field is a string, including quantities, prices and times, so any arithmetic or date
 * handling needs parsing by the caller. There are no setters, so the values come only from
 * parsing.
 */
package com.welsavel.ahuijia.more.bean;

import java.util.List;

/**
 * Reply of AppSelf/selfOrder: one page of orders.
 */
public class MyoderBean {

    private String flag;
    private String info;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String projectId;
        private String projectName;
        /**
         * goodNum, goodPrice and totalMoney arrive separately as strings, and nothing here checks
         * that the total matches quantity times price.
         */
        private String goodNum;
        private String goodPrice;
        private String totalMoney;
        private String orderPhoto;
        private String createTime;
        private String userPayStatues;

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getOrderPhoto() {
            return orderPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserPayStatues() {
            return userPayStatues;
        }
    }
}
