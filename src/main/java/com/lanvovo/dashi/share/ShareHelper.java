/*
 * Singleton that lets login screens use the abstract AuthListener while ShareManager speaks
 * ShareListeners.AuthListener. Each call wraps the screen's listener in a Relay that renames the
 * four events one to one. Through ShareManager.authorize, onAuthStart fires before authorize
 * returns and the outcome comes later from a posted task.
 */
package com.lanvovo.dashi.share;

import android.app.Activity;

import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.auth.AuthListener;

import java.util.Map;

/**
 * Sign-in through a third-party platform for the login screens, over ShareManager.
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void authorize(Activity activity, Platform platform, final AuthListener listener) {
        ShareManager.getInstance().authorize(activity, platform, new Relay(listener));
    }

    /** Clears a platform's stored authorization; the listener hears how it ended. */
    public void removeAuthorize(Activity activity, Platform platform, final AuthListener listener) {
        // ShareManager's clearAuthorization never calls onStart, so here the listener hears only
        // onAuthSuccess, with null user info and an empty data map, once the main thread runs the
        // posted task.
        ShareManager.getInstance().clearAuthorization(activity, platform, new Relay(listener));
    }

    /** Passes ShareManager's callbacks on to the login screen's AuthListener. */
    private static final class Relay implements ShareListeners.AuthListener {
        private final AuthListener listener;

        /**
         * The listener is not checked, so a null one fails at the first relayed event.
         */
        Relay(AuthListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(Platform p) {
            listener.onAuthStart(p);
        }

        @Override
        public void onComplete(Platform p, ThirdPartyUserInfo userInfo, Map<String, String> data) {
            listener.onAuthSuccess(p, userInfo, data);
        }

        @Override
        public void onError(Platform p, Throwable error) {
            listener.onAuthError(p, error);
        }

        @Override
        public void onCancel(Platform p) {
            listener.onAuthCancel(p);
        }
    }
}
