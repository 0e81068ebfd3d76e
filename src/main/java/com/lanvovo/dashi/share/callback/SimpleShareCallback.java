package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.api.Platform;

/**
 * A ShareCallback whose events do nothing, except that a success reaches onShareSuccess.
 */
public class SimpleShareCallback implements ShareCallback {
    @Override
    public void onStart(Platform platform) {
    }

    @Override
    public void onSuccess(Platform platform) {
        onShareSuccess(platform);
    }

    @Override
    public void onCancel(Platform platform) {
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
    }

    public void onShareSuccess(Platform platform) {
    }
}
