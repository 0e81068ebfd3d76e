// Stand-in for the Tencent IM SDK (not served): the logged-in user's profile, kept in this process.
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final HashMap<String, Object> selfProfile = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.getInstance().post(callback, 6014, "not logged in");
            return;
        }
        synchronized (selfProfile) {
            selfProfile.putAll(profileMap);
        }
        TIMManager.getInstance().post(callback, 0, null);
    }
}
