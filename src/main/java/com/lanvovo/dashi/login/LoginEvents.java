/*
 * Each method sends one fixed event id and label with no parameters, so every tap is counted on
 * its own.
 */
package com.lanvovo.dashi.login;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * 账号与安全页的埋点：点击绑定微信、绑定QQ。
 */
public class LoginEvents {

    public static void onBindWechat(Context context) {
        EventTracker.trackModuleEventNoParams("V130_account_bind_wechat", "账号_点击绑定微信");
    }

    public static void onBindQq(Context context) {
        EventTracker.trackModuleEventNoParams("V130_account_bind_qq", "账号_点击绑定QQ");
    }
}
