// Stand-in for the maker's name helper (not served): the source name of an image address (see UrlUtils).
package oms.mmc.lib.util;

public final class NameUtils {

    private NameUtils() {
    }

    public static String toSourceName(String url) {
        return UrlUtils.getSourceName(url);
    }
}
