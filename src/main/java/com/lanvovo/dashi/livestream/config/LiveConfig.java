/*
 * Process-wide live-stream state: one lazily created instance holds a mutable state code, starting
 * at STATE_RUNNING, which callers read and change through getState and setState.
 */
package com.lanvovo.dashi.livestream.config;

public class LiveConfig {

    public static final int STATE_RUNNING = 1000;
    public static final int STATE_PAUSED = 1001;
    public static final int STATE_STOPPED = 1002;
    /**
     * The JVM loads this holder on the first getInstance call, so the instance is built lazily and
     * only once.
     */
    private static final class InstanceHolder {
        private static final LiveConfig INSTANCE = new LiveConfig();
    }

    public static LiveConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private int state = STATE_RUNNING;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


}
