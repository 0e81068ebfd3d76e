package com.lanvovo.dashi.service.util;

import android.content.Context;

import com.lanvovo.dashi.service.ServiceHub;

/**
 * WeChat presence check for the pay screens.
 */
public class WechatUtils {

    /** True when the WeChat app is installed. */
    public static boolean isWechatAvailable(Context context) {
        return ServiceHub.WechatHelper.isWechatAvailable(context);
    }
}
