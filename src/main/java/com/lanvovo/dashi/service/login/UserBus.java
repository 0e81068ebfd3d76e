package com.lanvovo.dashi.service.login;

import androidx.lifecycle.LifecycleOwner;

/**
 * Listens, while owner lives, for the current user's updated info (sent by
 * {@link LoginStatistics#sendUserInfo}).
 */
public class UserBus {

    public static LoginStatistics observe(LifecycleOwner owner, LoginStatistics.OnUserInfoListener listener) {
        return LoginStatistics.observe(owner, listener);
    }
}
