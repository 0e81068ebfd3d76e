package com.lanvovo.dashi.service.platformlogin;

/**
 * Google / Facebook 授权结果回调；授权取消或失败时 model 为 null。
 */
public interface PlatformLoginCallback {

    void onResult(PlatformLoginModel model);
}
