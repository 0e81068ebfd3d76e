// Stand-in for the maker's ScreenUtils (not served): another name for DisplayUtil's dp to pixel conversion.
package oms.mmc.util;

public final class ScreenUtils extends DisplayUtil {
    private ScreenUtils() {
    }
}
