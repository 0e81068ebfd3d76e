/*
 * Classifies the build's distribution channel. getChannel resolves the name on every call, from
 * the manifest meta-data first and AppConfig second, and lower-cases it. Each check matches that
 * name against one of two fixed sets, except isHuaweiChannel, which tests for a substring.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 渠道判断：渠道名取自清单 meta-data UMENG_CHANNEL，没有时取 AppConfig 的渠道。
 * 应用商店审核渠道要勾选隐私协议、隐藏免费咨询入口；内部测试渠道总是打开可选的 Tab。
 */
public class ChannelUtils {
    private static final String META_CHANNEL = "UMENG_CHANNEL";
    private static final Set<String> STORE_CHANNELS = new HashSet<>(Arrays.asList("huawei", "honor", "oppo", "vivo", "xiaomi"));
    private static final Set<String> INTERNAL_CHANNELS = new HashSet<>(Arrays.asList("test", "internal"));

    public static String getChannel(Context context) {
        String channel = null;
        // With a null context the manifest step is skipped and only AppConfig is asked.
        if (context != null) {
            // If the package is not found, channel stays null and the lookup falls through to
            // AppConfig.
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(META_CHANNEL) != null) {
                    // String.valueOf also handles meta-data that the manifest parsed as a number
                    // rather than a string.
                    channel = String.valueOf(metaData.get(META_CHANNEL));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = AppConfig.getInstance().getChannel();
        }
        // Locale.ROOT keeps lower-casing independent of the device language. A null result becomes
        // an empty string, which is in neither set, so the set checks return false.
        return channel == null ? "" : channel.toLowerCase(Locale.ROOT);
    }

    public static boolean isHuaweiChannel(Context context) {
        // A substring test: a channel with extra text around the name still passes here, although
        // the exact-match STORE_CHANNELS checks reject it.
        return getChannel(context).contains("huawei");
    }

    public static boolean needsPrivacyAgreement(Context context) {
        return STORE_CHANNELS.contains(getChannel(context));
    }

    public static boolean isHiddenChannel(Context context) {
        return STORE_CHANNELS.contains(getChannel(context));
    }

    public static boolean isSpecialChannel(Context context) {
        return INTERNAL_CHANNELS.contains(getChannel(context));
    }

    public static boolean isChannelAllowed(Context context) {
        return INTERNAL_CHANNELS.contains(getChannel(context));
    }
}
