// Stand-in for the Tencent IM SDK (not served): the login status events.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
