// Stand-in for the maker's URL helper (not served): the source name of an image address.
package oms.mmc.lib.utils;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getSrcName(String url) {
        return oms.mmc.lib.util.UrlUtils.getSourceName(url);
    }
}
