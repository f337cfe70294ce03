/*
 * Holds one contact's strings with no checks or defaults, so any field can be null when the source
 * lacks it. uid has a setter but no getter, so it can be written through this class but not read;
 * every other field has both. Nothing here relates the fields to each other.
 */
package com.welsavel.library_emob.domain;

/**
 * A chat contact (Gson bean of the contact list; columns of the contacts table).
 */
public class EaseFriend {
    private String uid; // row id in the contacts table
    private String id; // id of the pad (device) this contact belongs to
    private String easemob_username; // Hyphenate user name
    private String nickname;
    private String headerpic; // photo URL
    private String type; // "2" = family member
    private String account;
    private String groupid;
    private String groupname;
    private String grouppic;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderpic() {
        return headerpic;
    }

    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }

    /**
     * The type is text, so it is compared with "2" as a string, not as a number.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGrouppic() {
        return grouppic;
    }

    public void setGrouppic(String grouppic) {
        this.grouppic = grouppic;
    }
}
