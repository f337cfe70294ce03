// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessage (plain stand-in of a chat
// service that is not rebuilt). A sent message is read; a received one is unread until its
// conversation is marked read. For tests: createReceiveMessage(Type) + setFrom + addBody, then
// EMClient.getInstance().chatManager().deliverReceivedMessage(message).
package com.hyphenate.chat;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Direct direct;
    private String from;
    private String to;
    private EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private volatile boolean unread;

    private EMMessage(Direct direct) {
        this.direct = direct;
    }

    /** A text message from the logged-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = username;
        m.body = new EMTextMessageBody(content);
        return m;
    }

    /** An incoming message to the logged-in user; unread. */
    public static EMMessage createReceiveMessage(Type type) {
        // The type argument is ignored here; the Hyphenate SDK records it as the message's type.
        EMMessage m = new EMMessage(Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
