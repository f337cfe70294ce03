// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager (plain stand-in of a chat
// service that is not rebuilt). Conversations live in memory, one set per logged-in user, keyed by
// the other party's user name. sendMessage stores the message (read) in the conversation with its
// receiver. Stand-in hook: deliverReceivedMessage stores a received message (unread) in the
// conversation with its sender and tells the listeners, on the caller's thread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new HashMap<>();
            byUser.put(user, map);
        }
        return map;
    }

    /** Nothing to load: conversations are kept in memory. */
    public void loadAllConversations() {
    }

    /** The conversation with this user, or null when there is none. */
    public synchronized EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations().get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations().put(username, conversation);
        }
        return conversation;
    }

    /**
     * Only stores the message in memory; unlike the Hyphenate SDK, nothing is sent and no status
     * callback runs.
     */
    public void sendMessage(EMMessage message) {
        message.setUnread(false);
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
    }

    /** Stand-in hook (tests): an incoming message arrives; it counts as unread. */
    public void deliverReceivedMessage(EMMessage message) {
        getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
