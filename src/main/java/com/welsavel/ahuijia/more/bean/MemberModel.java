/*
 * Carries the same three fields and constructor as the entity class beside it. The picture path,
 * name and manager flag are supplied at construction and stay mutable through setters.
 */
package com.welsavel.ahuijia.more.bean;

/**
 * 更多-我的-设备详情-家庭成员-实体
 */
public class MemberModel {
    private String heard_pic;
    private String name;
    private boolean is_manage;

    /**
     * The path argument is stored as heard_pic; no argument is checked, so nulls pass straight
     * through.
     */
    public MemberModel(String path, String name, boolean isManage) {
        this.heard_pic = path;
        this.name = name;
        this.is_manage = isManage;
    }

    public boolean is_manage() {
        return is_manage;
    }

    public void setIs_manage(boolean is_manage) {
        this.is_manage = is_manage;
    }

    public String getHeard_pic() {
        return heard_pic;
    }

    public void setHeard_pic(String heard_pic) {
        this.heard_pic = heard_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
