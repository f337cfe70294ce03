/*
 * String keys shared across the chat code. Fixed contact-list entries (new friends, groups, chat
 * room, robots) get item identifiers, alongside account-state values, broadcast action names and a
 * robot message attribute key.
 */
package com.welsavel.ahuijia.emob;

import com.welsavel.library_emob.EaseConstant;

public class Constant extends EaseConstant {


    // 新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊
    public static final String GROUP_USERNAME = "item_groups";
    //聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    //聊天机器人
    public static final String CHAT_ROBOT = "item_robots";

    /**
     * Code that checks these values compares the exact strings, so changing one changes what
     * matches.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";



}
