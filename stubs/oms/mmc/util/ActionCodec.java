// Stand-in for the maker's action-content codec (not served): Base64 text, standard or URL-safe alphabet,
// with or without padding, to bytes.
package oms.mmc.util;

import android.util.Base64;

import java.io.IOException;

public final class ActionCodec {

    private ActionCodec() {
    }

    public static byte[] decode(String text) throws IOException {
        String standard = text.trim().replace('-', '+').replace('_', '/').replace(' ', '+');
        try {
            return Base64.decode(standard, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64: " + text, e);
        }
    }
}
