package com.welsavel.ahuijia.message.been;

import com.welsavel.library_emob.domain.EaseFriend;

import java.util.List;

/**
 * 聊天联系人 (AppMessage/deviceAppPerson)
 */
public class ContactsEntity {

    private String flag;
    private String code;
    private String info;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    // The fields (id = padId, easemob_username, nickname, headerpic, type, account) come from EaseFriend.
    public static class DataBean extends EaseFriend {
    }
}
