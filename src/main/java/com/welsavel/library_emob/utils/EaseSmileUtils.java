/*
 * getSmiledText wraps the text in a new Spannable and adds no spans of its own; context is not
 * used.
 */
package com.welsavel.library_emob.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Emoji text helper. No emoji images are bundled, so the text is returned as it is.
 */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Spans already on the text are carried into the new Spannable.
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
