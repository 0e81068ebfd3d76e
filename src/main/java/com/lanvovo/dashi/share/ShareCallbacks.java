/*
 * Groups three callback interfaces: AuthCallback reports a sign-in with user info and raw data,
 * ContentCallback reports a share as success, error or cancel, and ShareListener is told only the
 * platform.
 */
package com.lanvovo.dashi.share;

import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

/**
 * Callbacks of the share and authorization APIs.
 */
public class ShareCallbacks {

    public interface AuthCallback {
        void onComplete(Platform platform, ThirdPartyUserInfo userInfo, Map<String, String> data);

        void onError(Platform platform, Throwable error);

        void onCancel(Platform platform);
    }

    public interface ContentCallback {
        void onSuccess(Platform platform);

        void onError(Platform platform, Throwable error);

        void onCancel(Platform platform);
    }

    public interface ShareListener {
        void onShare(Platform platform);
    }
}
