// Stand-in for the maker's ActivityUtil (not served): another name for oms.mmc.util.ActivityUtils.
package oms.mmc.util;

public final class ActivityUtil extends oms.mmc.util.ActivityUtils {
    private ActivityUtil() {
    }
}
