// Stand-in for the maker's DensityUtils (not served): another name for DisplayUtil's dp to pixel conversion.
package oms.mmc.util;

public final class DensityUtils extends DisplayUtil {
    private DensityUtils() {
    }
}
