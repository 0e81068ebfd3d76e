package com.lanvovo.dashi.service.login;

/**
 * Tells every listener (see {@link LoginStatistics#observe}) that the current user's info changed.
 */
public class UserInfoNotifier {

    public static void sendUserInfo(User user) {
        LoginStatistics.sendUserInfo(user);
    }
}
