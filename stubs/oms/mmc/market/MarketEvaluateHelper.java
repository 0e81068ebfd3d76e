// Stand-in for the maker's store-rating helper (not served): remembers that the user went to rate the
// app, so the prompt need not come again.
package oms.mmc.market;

import android.content.Context;

public final class MarketEvaluateHelper {

    private static final String PREFS = "oms_mmc_market";
    private static final String KEY = "evaluated";

    private MarketEvaluateHelper() {
    }

    public static void onEvaluated(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply();
    }

    public static boolean isEvaluated(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
