package com.lanvovo.dashi.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.app.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 * The day (yyyyMMdd) each live was last shared on, so only the first share of a day adds
 * popularity.
 */
public final class LiveShareRecord {

    private static final String PREFS = "live_share_record";

    private LiveShareRecord() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastShareDate(String liveId) {
        return prefs().getString(String.valueOf(liveId), "");
    }

    public static void saveShareDate(String liveId) {
        prefs().edit().putString(String.valueOf(liveId), TimeFormatUtils.getCurrentDate("yyyyMMdd")).apply();
    }
}
