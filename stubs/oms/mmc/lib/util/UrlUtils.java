// Stand-in for the maker's URL helper (not served): the file name of an address without query and
// extension, e.g. ".../bubble_12.9.png?x=1" gives "bubble_12".
package oms.mmc.lib.util;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getSourceName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        cut = name.indexOf('.');
        return cut > 0 ? name.substring(0, cut) : name;
    }
}
