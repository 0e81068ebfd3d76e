/*
 * Implements every ShareCallback method as an empty body, so a subclass overrides only the events
 * it cares about.
 */
package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.api.Platform;

public class ShareCallbackAdapter implements ShareCallback {

    @Override
    public void onStart(Platform platform) {
    }

    @Override
    public void onSuccess(Platform platform) {
    }

    @Override
    public void onCancel(Platform platform) {
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
    }
}
