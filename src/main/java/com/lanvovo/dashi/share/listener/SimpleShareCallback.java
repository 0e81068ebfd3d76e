package com.lanvovo.dashi.share.listener;

import com.lanvovo.dashi.share.api.Platform;

/**
 * A share callback for both callback kinds: a success reaches onShare and onShareSuccess, and
 * the other events do nothing unless overridden.
 */
public class SimpleShareCallback implements com.lanvovo.dashi.share.callback.ShareCallback, ShareCallback {
    @Override
    public void onStart(Platform platform) {
    }

    @Override
    public void onSuccess(Platform platform) {
        onShare(platform);
        onShareSuccess(platform);
    }

    @Override
    public void onCancel(Platform platform) {
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
    }

    public void onShare(Platform platform) {
    }

    @Override
    public void onShareSuccess(Platform platform) {
    }
}
