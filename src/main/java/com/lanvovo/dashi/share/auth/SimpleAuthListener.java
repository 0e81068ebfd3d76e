package com.lanvovo.dashi.share.auth;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

/**
 * A BaseMapper whose callbacks do nothing; subclasses override the ones they need.
 */
public class SimpleAuthListener implements BaseMapper {
    @Override
    public void onStart(Platform platform) {
    }

    @Override
    public void onComplete(Platform platform, ThirdPartyUserInfo userInfo, Map<String, String> data) {
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform) {
    }
}
