/*
 * Writes and reads the SVIP state through UserLoginStore. The vipToday flag is only a static
 * field, false on each process start and not persisted.
 */
package com.talvavan.lingjidashi.base.lib.base;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * SVIP 状态（开通状态存于 UserLoginStore）
 */
public class SvipStore {
    private static boolean vipToday;

    public static void setSvipOpen(boolean open) {
        UserLoginStore.setSvip(open);
    }

    public static boolean isSvipOpen() {
        return UserLoginStore.isSvip();
    }

    public static void setVipToday(boolean today) {
        vipToday = today;
    }

    public static boolean isVipToday() {
        return vipToday;
    }
}
