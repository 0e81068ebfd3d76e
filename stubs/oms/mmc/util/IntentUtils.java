// Stand-in for the maker's intent helper (not served): opens an address in the system browser and
// shares text or an image through the system share sheet.
package oms.mmc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser: nothing to open it with.
        }
    }

    public static void shareText(Context context, String title, String description, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, send, title);
    }

    /** Stores the bitmap in the given format and quality in the picture collection, then shares it. */
    public static void shareImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                  String title, String description, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
        if (uri == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        if (text != null && !text.isEmpty()) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, send, title);
    }

    private static void startChooser(Context context, Intent send, String title) {
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // Nothing to share with.
        }
    }
}
