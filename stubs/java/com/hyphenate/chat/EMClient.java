// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient. The chat service is
// not rebuilt: this is a plain in-memory stand-in. login and logout always succeed; their callbacks
// run on a new background thread, as the real SDK's do. Conversations live in memory, one set per
// logged-in user (see EMChatManager).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing; the Hyphenate SDK sets itself up here from the options.
     */
    public void init(Context context, EMOptions options) {
    }

    /**
     * The password is never checked, unlike the Hyphenate SDK, which verifies it with its server.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                currentUser = username;
                callback.onSuccess();
            }
        }, "EMClient-login").start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callback.onSuccess();
            }
        }, "EMClient-logout").start();
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
