package com.lanvovo.dashi.home.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a captured picture: the bitmap is written as a PNG into the app's cache and the file's
 * path is handed to the action that shares it (for example into the live room). A picture that
 * can't be written is not shared.
 */
public final class ShareBitmapHelper {

    private ShareBitmapHelper() {
    }

    public interface ShareActionEvent {
        void onShare(String imagePath);
    }

    public static void shareBitmap(Bitmap bitmap, ShareActionEvent actionEvent) {
        if (bitmap == null || actionEvent == null) {
            return;
        }
        Context context = ContextHolder.getInstance().getContext();
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        actionEvent.onShare(file.getAbsolutePath());
    }
}
