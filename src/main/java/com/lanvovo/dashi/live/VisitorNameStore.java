package com.lanvovo.dashi.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.app.AppContextHolder;

/**
 * The name a visitor (not signed in) is shown under in live rooms, kept per visitor id so the same
 * visitor keeps the same name across rooms.
 */
public final class VisitorNameStore {

    private static final String PREFS = "live_visitor_names";

    private VisitorNameStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored name, or null when this visitor has none yet.
     */
    public static String getName(String visitorId) {
        if (visitorId == null) {
            return null;
        }
        return prefs().getString(visitorId, null);
    }

    public static void saveName(String visitorId, String name) {
        if (visitorId == null) {
            return;
        }
        prefs().edit().putString(visitorId, name).apply();
    }
}
