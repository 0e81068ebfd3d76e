package com.talvavan.lingjidashi.base.lib.store;

/**
 * App-wide states the consult room's teacher card reads: whether the user is in a call and the
 * call is connected, and whether following is switched off. Nothing in this build publishes the
 * call's state to it or switches following off, so each reads false.
 */
public final class AppStateStore {

    private AppStateStore() {
    }

    public static boolean isInCall() {
        return false;
    }

    public static boolean isCallConnected() {
        return false;
    }

    public static boolean isFollowDisabled() {
        return false;
    }
}
