// Stand-in for the maker's hash helper (not served): the SHA-1 digest of some bytes as upper-case hex.
package oms.mmc.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private HashUtils() {
    }

    /** Upper-case hex of the SHA-1 digest, or null if the digest is not available. */
    public static String hashToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
