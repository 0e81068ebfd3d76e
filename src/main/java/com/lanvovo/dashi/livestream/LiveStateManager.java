package com.lanvovo.dashi.livestream;

/**
 * The lifecycle state of the live room screen: created, then resumed each time it comes back.
 */
public class LiveStateManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_CREATE = 1;
    public static final int STATE_RESUME = 2;

    private static final LiveStateManager INSTANCE = new LiveStateManager();

    private int state = STATE_NONE;

    public static LiveStateManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
