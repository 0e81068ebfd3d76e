/*
 * Formats user names for display, replacing device-style names with a localized visitor label and
 * masking names down to their first and last characters.
 */
package com.lanvovo.dashi.live.anim;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.live.R;

public class NameFormatter {
    public static String getVisitorName(Context context, String name){
        if (!TextUtils.isEmpty(name) && name.contains("android")
                && name.length() >= 12) {
            // The length check guarantees that characters 7 to 11 exist before they are appended
            // to the label.
            name = context.getString(R.string.livestream_visitor) + name.substring(7, 12);
        }
        return name;
    }


    public static String maskName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            int nameLen = userName.length();
            if (nameLen == 1) {
                return userName;
            } else {
                // For example, "abc" gives "a***c", and a two-character name is masked too.
                return userName.charAt(0) + "***" + userName.charAt(nameLen - 1);
            }
        } else {
            return userName;
        }
    }
}
