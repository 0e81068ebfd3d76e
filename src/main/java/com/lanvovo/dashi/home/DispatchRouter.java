package com.lanvovo.dashi.home;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

/**
 * Opens what the dispatcher dictionary returns: a "xifen" path at once, any other payload on the
 * home screen (kept in HomeInitializer until the home screen reads it).
 */
public class DispatchRouter {

    public static void openXifen(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        ServiceRouter.navigate(path, new Bundle(), null);
    }

    public static void openDispatch(String json) {
        HomeInitializer.setDispatchData(json);
    }

    /**
     * Tells the screens that show consult cards to reload them.
     */
    public static void refresh() {
        BroadcastHelper.sendBroadcast("action_refresh_consult_card");
    }

    /**
     * Opens the consult card list.
     */
    public static void showCard() {
        BroadcastHelper.sendBroadcast("action_show_consult_card");
    }
}
