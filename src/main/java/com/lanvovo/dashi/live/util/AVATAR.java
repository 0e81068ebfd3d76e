package com.lanvovo.dashi.live.util;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * Avatars the room uses when a seat has no picture of its own.
 */
public final class AVATAR {

    private AVATAR() {
    }

    /** The signed-in user's avatar as stored at login (empty when none: the seat's placeholder shows). */
    public static String getDefaultAvatar() {
        String avatar = UserLoginStore.getAvatar();
        return avatar != null ? avatar : "";
    }
}
