// Stand-in for the maker's LogUtils (not served): another name for LogUtil.
package oms.mmc.util;

public final class LogUtils extends LogUtil {
    private LogUtils() {
    }
}
