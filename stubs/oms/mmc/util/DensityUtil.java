// Stand-in for the maker's DensityUtil (not served): another name for DisplayUtil's dp to pixel conversion.
package oms.mmc.util;

public final class DensityUtil extends DisplayUtil {
    private DensityUtil() {
    }
}
