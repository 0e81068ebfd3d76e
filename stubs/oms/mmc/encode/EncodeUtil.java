// Stand-in for the maker's encoder (not served): bytes to standard Base64 text on one line.
package oms.mmc.encode;

import android.util.Base64;

public final class EncodeUtil {

    private EncodeUtil() {
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
