// Stand-in for the maker's activity-state check (not served): true when the activity is missing,
// finishing or destroyed, so nothing more should be shown on it.
package oms.mmc.util;

import android.app.Activity;

public final class ActivityChecker {

    private ActivityChecker() {
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
