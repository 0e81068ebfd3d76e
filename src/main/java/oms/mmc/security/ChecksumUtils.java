/*
 * Computes CRC32 checksums of streams, files, paths and byte arrays and renders them as hex
 * strings; the path, file and hex overloads all funnel into the stream or byte-array versions.
 */
package oms.mmc.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ChecksumUtils {

    /**
     * Compute CRC32
     */
    public static long computeCrc(InputStream is) throws IOException {
        // Reads the stream to its end, feeding every byte to the CRC, but does not close it, so
        // the caller keeps ownership.
        CheckedInputStream cis = new CheckedInputStream(is, new CRC32());
        byte[] buf = new byte[1024];
        while (cis.read(buf) >= 0)
            ;
        long checksum = cis.getChecksum().getValue();
        return checksum;
    }

    public static String getCrcHex(File file) throws IOException {
        // Long.toHexString gives lower-case digits without leading zeros, so an empty file, whose
        // CRC is 0, yields "0".
        return Long.toHexString(computeCrc(file));
    }

    public static String getCrcHex(String filepath) throws IOException {
        return getCrcHex(new File(filepath));
    }

    public static String getCrcHex(byte[] data) throws IOException {
        return Long.toHexString(computeCrc(data));
    }

    public static long computeCrc(File file) throws IOException {
        FileInputStream fis = null;
        long crc = 0;
        // Opened before the try, so a failed open throws without reaching the finally; once open,
        // the file is closed even if reading fails.
        fis = new FileInputStream(file);
        try {
            crc = computeCrc(fis);
        } finally {
            fis.close();
        }
        return crc;
    }

    public static String getCrcHex(InputStream is) throws IOException {
        return Long.toHexString(computeCrc(is));
    }

    public static long computeCrc(String filepath) throws IOException {
        return computeCrc(new File(filepath));
    }

    public static long computeCrc(byte[] data) throws IOException
    {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return crc32.getValue();
    }

}
