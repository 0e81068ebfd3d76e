// Stand-in for the maker's SizeUtils (not served): another name for DisplayUtil's dp to pixel conversion.
package oms.mmc.util;

public final class SizeUtils extends DisplayUtil {
    private SizeUtils() {
    }
}
