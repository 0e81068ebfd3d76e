package com.lanvovo.dashi.livestream.options;

import com.lanvovo.dashi.livestream.options.common.InitOptions;

/**
 * Initialisation of the IM engine: the IM app id and whether the SDK logs.
 */
public class RoomInitOptions extends InitOptions {

    private final int appId;
    private final boolean logEnabled;

    public RoomInitOptions(int appId, boolean logEnabled) {
        this.appId = appId;
        this.logEnabled = logEnabled;
    }

    public int getAppId() {
        return appId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
