package com.talvavan.lingjidashi.base.lib.view.dialog;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

/**
 * The teacher's service cards: after a service card is paid, the pages listing them reload.
 */
public class ServerCardDialog {

    private ServerCardDialog() {
    }

    /**
     * Tells the service list pages (they listen for "action_refresh_services") to load again.
     */
    public static void refresh() {
        BroadcastHelper.send("action_refresh_services");
    }
}
