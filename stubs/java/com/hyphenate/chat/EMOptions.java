// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMOptions (plain stand-in of a chat
// service that is not rebuilt): the in-memory client needs no options.
package com.hyphenate.chat;

public class EMOptions {
}
