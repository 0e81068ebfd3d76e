package com.talvavan.lingjidashi.base.lib.common;

import oms.mmc.liba_young.manage.YoungModeManager;

/**
 * App-wide modes read by the screens: restricted mode is the teen mode, which hides the chat tools.
 */
public class AppConfig {

    public static boolean isRestrictedMode() {
        return YoungModeManager.Companion.isTeenagerMode();
    }
}
