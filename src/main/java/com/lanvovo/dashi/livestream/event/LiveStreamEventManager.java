package com.lanvovo.dashi.livestream.event;

import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;

/**
 * Sends live stream events (an int code, e.g. 1001 when the live is over and the end page opened)
 * to whoever listens on the app bus under {@link #KEY}.
 */
public class LiveStreamEventManager {

    public static final String KEY = "live_stream_event";

    private static final LiveStreamEventManager INSTANCE = new LiveStreamEventManager();

    public static LiveStreamEventManager getInstance() {
        return INSTANCE;
    }

    public void sendEvent(int code) {
        RxBus.getInstance().post(KEY, code);
    }
}
