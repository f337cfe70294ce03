/*
 * Static helpers for showing messages. getMessageDigest casts the message body to a text body and
 * returns its string; context is not used.
 */
package com.welsavel.library_emob.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * EaseUI helpers.
 */
public class EaseCommonUtils {

    /** One-line summary of a message for a conversation list: its text (the chat stand-in carries text only). */
    public static String getMessageDigest(EMMessage message, Context context) {
        // A message whose body is not an EMTextMessageBody makes this cast throw
        // ClassCastException.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
