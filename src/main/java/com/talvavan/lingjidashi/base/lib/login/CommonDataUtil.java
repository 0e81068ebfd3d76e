package com.talvavan.lingjidashi.base.lib.login;

/**
 * The signed-in user's nickname, avatar and grade (hands on to UserLoginStore).
 */
public final class CommonDataUtil {

    public static String getUserNick() {
        return UserLoginStore.getName();
    }

    public static String getUserAvatar() {
        return UserLoginStore.getAvatar();
    }

    public static int getTestGrade() {
        return UserLoginStore.getUserLevel();
    }
}
