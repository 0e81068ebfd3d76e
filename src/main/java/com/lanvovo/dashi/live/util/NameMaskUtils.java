package com.lanvovo.dashi.live.util;

import android.text.TextUtils;

/**
 * Masks the middle of a phone number or id shown as a name: the first three and the last four
 * characters stay, the rest become asterisks. Shorter values are returned unchanged.
 */
public final class NameMaskUtils {

    private NameMaskUtils() {
    }

    public static String mask(String value) {
        if (TextUtils.isEmpty(value) || value.length() <= 7) {
            return value;
        }
        StringBuilder masked = new StringBuilder(value.substring(0, 3));
        for (int i = 3; i < value.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - 4)).toString();
    }
}
