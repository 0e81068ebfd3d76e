/*
 * Wraps an input stream so every byte read from it is AES-decrypted with the given raw key,
 * delegating all reads and close to a CipherInputStream built once in the constructor.
 */
package oms.mmc.security;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptInputStream extends InputStream {
    private static final String ALGORITHM = "AES";
    private CipherInputStream cipherInputStream;

    public AesDecryptInputStream(byte[] kbs, InputStream is) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(kbs, ALGORITHM);
        // Giving only the algorithm name leaves mode and padding to the security provider's
        // defaults, so the data must have been encrypted with those same defaults.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        cipherInputStream = new CipherInputStream(is, cipher);
    }

    @Override
    public int read() throws IOException {
        return cipherInputStream.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return cipherInputStream.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return cipherInputStream.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        cipherInputStream.close();
    }
}
