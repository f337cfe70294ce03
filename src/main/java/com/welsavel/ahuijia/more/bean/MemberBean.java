/*
 * Holds a parsed member-list reply: flag, info, code and a list of members, each with a name and a
 * photo. The list keeps the server's order, and nothing here sorts or filters it.
 */
package com.welsavel.ahuijia.more.bean;

import java.util.List;

/**
 * Reply of AppMessage/bindPersonsSon: the members of a pad, the manager first.
 */
public class MemberBean {

    private String flag;
    private String info;
    private String code;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
