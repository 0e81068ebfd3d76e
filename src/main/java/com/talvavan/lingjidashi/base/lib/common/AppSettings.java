package com.talvavan.lingjidashi.base.lib.common;

import com.talvavan.lingjidashi.base.lib.config.OnlineConfig;

/**
 * The teacher home page switch, read from the online params: whether teachers get the new home
 * page instead of the older one.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isNewTeacherHomeEnabled() {
        return OnlineConfig.getInstance().getBoolean("new_teacher_home_enable", false);
    }
}
