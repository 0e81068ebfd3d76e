package com.lanvovo.dashi.share;

import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

/**
 * Listeners for authorizing on a platform and for clearing an authorization.
 */
public class ShareListeners {

    public interface ResultListener {
        void onComplete(Platform platform, ThirdPartyUserInfo userInfo, Map<String, String> data);

        void onError(Platform platform, Throwable error);

        void onCancel(Platform platform);
    }

    public interface AuthListener extends ResultListener {
        void onStart(Platform platform);
    }
}
