package com.lanvovo.dashi.share.api;

import android.app.Activity;

import com.lanvovo.dashi.share.ShareCallbacks;

/**
 * <p>
 * 授权api
 * <p>
 */
public interface ShareAuthApi {

    /**
     * 授权
     *
     * @param activity  上下文
     * @param platform  授权平台
     * @param onAuthCallback {@link com.lanvovo.dashi.share.ShareCallbacks.AuthCallback}
     */
    void login(Activity activity, Platform platform, ShareCallbacks.AuthCallback onAuthCallback);

    /**
     * 取消授权
     *
     * @param activity  上下文
     * @param platform  授权平台
     * @param onAuthCallback {@link com.lanvovo.dashi.share.ShareCallbacks.AuthCallback}
     */
    void logout(Activity activity, Platform platform, ShareCallbacks.AuthCallback onAuthCallback);

    /**
     * 判断平台是否安装
     * @param activity  上下文
     * @param platform  平台
     * @return  是否安装
     */
    boolean isInstalled(Activity activity,Platform platform);
}
