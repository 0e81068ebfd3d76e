package com.lanvovo.dashi.share.auth;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

/**
 * Hears how an authorization (or its revocation) on a platform goes.
 */
public interface BaseMapper {
    void onStart(Platform platform);

    void onComplete(Platform platform, ThirdPartyUserInfo userInfo, Map<String, String> data);

    void onError(Platform platform, Throwable throwable);

    void onCancel(Platform platform);
}
