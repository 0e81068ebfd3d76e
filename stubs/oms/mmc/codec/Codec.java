// Stand-in for the maker's codec (not served): Base64 text (standard or URL-safe alphabet) to bytes.
package oms.mmc.codec;

import java.io.IOException;

import oms.mmc.util.ActionCodec;

public final class Codec {

    private Codec() {
    }

    public static byte[] convert(String text) throws IOException {
        return ActionCodec.decode(text);
    }
}
