// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMGroupManager (plain stand-in of a chat
// service that is not rebuilt): the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Nothing to load: there are no groups here. */
    public void loadAllGroups() {
    }
}
