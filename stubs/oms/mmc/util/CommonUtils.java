// Stand-in for the maker's common helpers (not served): activity state, sharing an image or text through
// the system share sheet.
package oms.mmc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isFinishing(Activity activity) {
        return ActivityChecker.isFinishing(activity);
    }

    /** Saves the image to the picture collection and offers it to share. */
    public static void saveImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                 String title, String description, String text) {
        IntentUtils.shareImage(context, bitmap, format, quality, title, description, text);
    }

    public static void shareText(Context context, String title, String description, String text) {
        IntentUtils.shareText(context, title, description, text);
    }
}
