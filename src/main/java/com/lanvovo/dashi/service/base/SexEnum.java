package com.lanvovo.dashi.service.base;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.service.R;

/**
 * Gender codes as the server stores them.
 */
public enum SexEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int code;

    SexEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The gender text for a server code; any other code reads as not set.
     */
    public static String getTargetDesc(Context context, int code) {
        Resources resources = context.getResources();
        if (MALE.code == code) {
            return resources.getString(R.string.base_user_sex_male);
        } else if (FEMALE.code == code) {
            return resources.getString(R.string.base_user_sex_female);
        }
        return resources.getString(R.string.base_user_not_set);
    }

    /**
     * The gender a server code stands for; a code no gender has maps to UNKNOWN.
     */
    public static SexEnum mapping(int code) {
        for (SexEnum sex : values()) {
            if (sex.code == code) {
                return sex;
            }
        }
        return UNKNOWN;
    }
}
