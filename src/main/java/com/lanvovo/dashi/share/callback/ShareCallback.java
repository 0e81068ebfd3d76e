/*
 * Listener for share progress and outcome per Platform; onError also receives the Throwable behind
 * the failure.
 */
package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.api.Platform;

public interface ShareCallback {

    void onStart(Platform platform);

    void onSuccess(Platform platform);

    void onCancel(Platform platform);

    void onError(Platform platform, Throwable throwable);
}
