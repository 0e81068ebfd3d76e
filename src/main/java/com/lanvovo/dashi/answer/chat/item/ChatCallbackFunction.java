package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;

/**
 * Optional hook for the chat items: when a host has set a router, an avatar tap opens that user's
 * profile through it; without one the items hand the tap to their ChatEventListener.
 */
public final class ChatCallbackFunction {
    private static final ChatCallbackFunction INSTANCE = new ChatCallbackFunction();

    private Router router;

    private ChatCallbackFunction() {
    }

    public static ChatCallbackFunction getInstance() {
        return INSTANCE;
    }

    public void setRouter(Router router) {
        this.router = router;
    }

    public Router getRouter() {
        return router;
    }

    public boolean isSupported() {
        return router != null;
    }

    public interface Router {
        void openProfile(Activity activity, String uid);
    }
}
