package com.lanvovo.dashi.livestream.im.listener;

/**
 * A listener of the IM messages that arrive (ImMessageManager, ImChatManager); it also hears when
 * the account is forced offline.
 */
public interface ImMessageListener extends IMMessageListener {

    default void onForceOffline() {
    }
}
