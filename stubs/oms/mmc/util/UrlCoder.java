// Stand-in for the maker's action-content encoder (not served): UTF-8 text to URL-safe Base64 without
// padding or line breaks, fit for a query parameter; ActionCodec reads it back.
package oms.mmc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class UrlCoder {

    private UrlCoder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
