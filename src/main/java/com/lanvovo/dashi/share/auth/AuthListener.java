package com.lanvovo.dashi.share.auth;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

/**
 * Hears how a sign-in authorization on a platform goes, from start to its one outcome.
 */
public abstract class AuthListener {
    public void onAuthStart(Platform platform) {
    }

    public abstract void onAuthSuccess(Platform platform, ThirdPartyUserInfo info, Map<String, String> data);

    public abstract void onAuthError(Platform platform, Throwable t);

    public abstract void onAuthCancel(Platform platform);
}
