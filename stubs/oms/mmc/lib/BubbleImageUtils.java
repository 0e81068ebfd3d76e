// Stand-in for the maker's chat-bubble image helper (not served): the nine-patch source name of a
// bubble image is its file name without extension, taken from its address.
package oms.mmc.lib;

import oms.mmc.lib.util.UrlUtils;

public final class BubbleImageUtils {

    private BubbleImageUtils() {
    }

    public static final class Padding {
        private Padding() {
        }

        public static String getPadding(String imageUrl) {
            return UrlUtils.getSourceName(imageUrl);
        }
    }
}
