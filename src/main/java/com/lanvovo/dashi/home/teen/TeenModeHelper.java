/*
 * Keeps the teen mode flag in private shared preferences and reads it back; openTeenMode sets the
 * flag before asking the routed home service to show the recommend tab.
 */
package com.lanvovo.dashi.home.teen;

import android.content.Context;
import android.os.Bundle;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * Teen mode switched on from the teen-mode prompt: the choice is kept and the home screen is
 * opened again on its first tab.
 */
public final class TeenModeHelper {

    private static final String PREFS = "home_teen_mode";
    private static final String KEY_OPEN = "teen_mode_open";

    private TeenModeHelper() {
    }

    public static void openTeenMode(Context context, Bundle extras) {
        if (context == null) {
            return;
        }
        // apply() writes to disk later but updates the in-memory preferences at once, so
        // isTeenModeOpen sees true right away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPEN, true).apply();
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            // Without extras the plain home route is used; otherwise the caller's bundle itself is
            // changed to carry the recommend code and goes through the discovery route.
            if (extras == null) {
                homeService.routerHome(HomeTypeEnum.RECOMMEND, null);
            } else {
                extras.putInt("key_home_type", HomeTypeEnum.RECOMMEND.getCode());
                homeService.routerHomeDiscovery(extras, null);
            }
        }
    }

    public static boolean isTeenModeOpen(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_OPEN, false);
    }
}
