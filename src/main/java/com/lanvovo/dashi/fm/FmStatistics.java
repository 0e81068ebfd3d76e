package com.lanvovo.dashi.fm;

import oms.mmc.stat.StatAgent;

/**
 * Analytics events of the FM discover pages: each call sends one event id with its label.
 */
public class FmStatistics {

    private FmStatistics() {
    }

    public static void trackEvent(String eventId, String label) {
        StatAgent.onEvent(eventId, label);
    }

    public static void trackTabClick(String tabName) {
        StatAgent.onEvent("discover_content_tab_click", tabName);
    }
}
