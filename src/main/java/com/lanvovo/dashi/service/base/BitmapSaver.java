package com.lanvovo.dashi.service.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Writes a bitmap as a PNG file named fileName in dir (replacing any earlier one) and emits the
 * file's path.
 */
public class BitmapSaver {

    public Observable<String> saveBitmap(Context context, final Bitmap bitmap, final String dir, final String fileName) {
        return Observable.fromCallable(() -> {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, fileName + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return file.getAbsolutePath();
        });
    }
}
