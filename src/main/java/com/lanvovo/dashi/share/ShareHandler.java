/*
 * Holds the two-outcome callback that ShareClient reports to: success, or error with its cause.
 */
package com.lanvovo.dashi.share;

import com.lanvovo.dashi.share.api.Platform;

/**
 * Callbacks of ShareClient.
 */
public class ShareHandler {

    public interface ShareCallback {
        void onSuccess(Platform platform);

        void onError(Platform platform, Throwable e);
    }
}
