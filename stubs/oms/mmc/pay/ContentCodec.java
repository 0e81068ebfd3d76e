// Stand-in for the maker's service-content codec (not served): UTF-8 text to Base64 and back.
package oms.mmc.pay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class ContentCodec {

    private ContentCodec() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
