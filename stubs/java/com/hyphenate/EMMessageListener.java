// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMMessageListener (plain stand-in of a chat
// service that is not rebuilt): told about incoming messages, see EMChatManager.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
