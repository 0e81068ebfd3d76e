// Stand-in for the maker's activity-state check (not served): another name for oms.mmc.util.ActivityUtils
// (isFinishing: true when the activity is missing, finishing or destroyed, so nothing more should be shown on it).
package oms.mmc.util;

public final class ActivityStateUtil extends oms.mmc.util.ActivityUtils {
    private ActivityStateUtil() {
    }
}
