package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.im.listener.ImMessageListener;

/**
 * Registers listeners of the IM messages that arrive (see {@link IMManager}).
 */
public final class ImMessageManager {

    private ImMessageManager() {
    }

    public static void addListener(ImMessageListener listener) {
        IMManager.addMessageListener(listener);
    }

    public static void removeListener(ImMessageListener listener) {
        IMManager.removeMessageListener(listener);
    }
}
