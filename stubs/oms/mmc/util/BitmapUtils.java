// Stand-in for the maker's bitmap helper (not served): saves a bitmap as a JPEG in the device's picture
// collection under the given name.
package oms.mmc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The saved image's content address, or null when it could not be saved. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
    }
}
