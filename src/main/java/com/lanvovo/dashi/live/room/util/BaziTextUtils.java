package com.lanvovo.dashi.live.room.util;

import android.text.TextUtils;

/**
 * Prepares the server's analysis texts for display: HTML line breaks become new lines and
 * surrounding blanks go.
 */
public final class BaziTextUtils {

    private BaziTextUtils() {
    }

    public static String formatText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll("(?i)<br\\s*/?>", "\n").trim();
    }
}
