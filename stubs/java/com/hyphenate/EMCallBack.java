// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMCallBack. The chat service is a
// plain stand-in and is not rebuilt here (see com.hyphenate.chat.EMClient).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
