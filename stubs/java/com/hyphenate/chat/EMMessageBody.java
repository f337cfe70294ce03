// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessageBody (plain stand-in of a chat
// service that is not rebuilt).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
