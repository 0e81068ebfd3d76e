// Stand-in for the maker's NetworkUtils (not served): another name for oms.mmc.util.NetworkUtil.
package oms.mmc.utils;

public final class NetworkUtils extends oms.mmc.util.NetworkUtil {
    private NetworkUtils() {
    }
}
