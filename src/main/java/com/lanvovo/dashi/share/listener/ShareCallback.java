package com.lanvovo.dashi.share.listener;

import com.lanvovo.dashi.share.api.Platform;

/**
 * Told when content was shared to a platform.
 */
public interface ShareCallback {
    void onShareSuccess(Platform platform);
}
