// Stand-in for the maker's file helper (not served): writes a bitmap to a file and tests strings for emptiness.
package oms.mmc.fileutil;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileHelper {

    private FileHelper() {
    }

    /** Compresses the bitmap into the file (parent folders made as needed); true when written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(format, quality, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        }
    }

    /** True for null, "" and text that is only whitespace. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }
}
