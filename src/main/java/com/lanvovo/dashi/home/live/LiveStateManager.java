package com.lanvovo.dashi.home.live;

import com.lanvovo.dashi.service.home.LiveCurrentModel;

/**
 * Holds the live (or FM) room the user is in, also while it is minimized.
 */
public class LiveStateManager {

    private static volatile LiveStateManager instance;

    private LiveCurrentModel currentLive;

    public static LiveStateManager getInstance() {
        if (instance == null) {
            synchronized (LiveStateManager.class) {
                if (instance == null) {
                    instance = new LiveStateManager();
                }
            }
        }
        return instance;
    }

    public LiveCurrentModel getCurrentLive() {
        return currentLive;
    }

    public void setCurrentLive(LiveCurrentModel currentLive) {
        this.currentLive = currentLive;
    }
}
