package com.lanvovo.dashi.fm;

import android.content.Context;

/**
 * Keeps the state of the one FM playing session: opened by the player page (init), detached from
 * the page when it leaves and released when playback ends.
 */
public class FmSessionManager {

    private static final FmSessionManager INSTANCE = new FmSessionManager();

    private boolean active;
    private boolean attached;
    private long startTime;

    private FmSessionManager() {
    }

    public static FmSessionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        active = true;
        attached = true;
        startTime = System.currentTimeMillis();
    }

    public void detach(Context context) {
        attached = false;
    }

    public void release(Context context) {
        active = false;
        attached = false;
        startTime = 0L;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAttached() {
        return attached;
    }

    public long getStartTime() {
        return startTime;
    }
}
