/*
 * Holds a parsed contact-list reply: a flag, an info text and a list of contacts. Each contact is
 * an EaseFriend subclass that adds no fields of its own.
 */
package com.welsavel.ahuijia.message.been;

import com.welsavel.library_emob.domain.EaseFriend;

import java.util.List;

/**
 * 聊天联系人 (AppMessage/deviceAppPerson)
 */
public class ContactsEntity {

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

    // The fields (id = padId, easemob_username, nickname, headerpic, type, account) come from EaseFriend.
    public static class DataBean extends EaseFriend {
    }
}
