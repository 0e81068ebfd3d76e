/*
 * Supplies EmojiCompat with emoji metadata read from a font file stored in the app's private files
 * directory. EmojiCompat receives the config, whose loader starts a new thread on each load call;
 * that thread builds a MetadataRepo from the font file. It reports the result through the loader
 * callback, either onLoaded with the repo or onFailed when the file is absent or anything is
 * thrown.
 */
package com.talvavan.lingjidashi.base.lib.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.MetadataRepo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
        // The loader is built here, but it does no I/O until EmojiCompat calls load.
        super(new EmojiMetadataLoader(context));
    }

    /**
     * {@link EmojiCompat.MetadataRepoLoader} implementation that creates an
     * {@link MetadataRepo} from the emoji font file in the app's files directory.
     */
    private static class EmojiMetadataLoader implements EmojiCompat.MetadataRepoLoader {

        private final Context appContext;

        EmojiMetadataLoader(@NonNull Context context) {
            // Holding the application context means the loader never keeps alive an Activity that
            // was passed in.
            this.appContext = context.getApplicationContext();
        }

        @RequiresApi(19)
        @Override
        public void load(@NonNull final EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            Preconditions.checkNotNull(loaderCallback, "loaderCallback cannot be null");
            Runnable runnable = new BundledEmojiCompatConfig.EmojiFontLoader(appContext, loaderCallback);
            // Each load call gets its own thread, so the caller never blocks on reading the font
            // file.
            Thread thread = new Thread(runnable);
            thread.setDaemon(false);
            thread.start();
        }
    }

    @RequiresApi(19)
    private static class EmojiFontLoader implements Runnable {
        private final Context context;
        private final EmojiCompat.MetadataRepoLoaderCallback callback;

        private static final String fontFileName = "NotoColorEmojiCompat.ttf";

        EmojiFontLoader(Context context, EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void run() {
            try {
                // The font must sit directly in getFilesDir() under the fixed name; no subfolder
                // is searched.
                String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fontFileName;
                File file = new File(filePath);
                // When the font file is absent, loading is reported as failed through onFailed.
                if (!file.exists()) {
                    callback.onFailed(new FileNotFoundException(filePath));
                    return;
                }
                MetadataRepo repo;
                // The file is read twice: Typeface.createFromFile for drawing, and the stream for
                // MetadataRepo to parse. The stream is closed before onLoaded runs.
                try (FileInputStream stream = new FileInputStream(file)) {
                    repo = MetadataRepo.create(Typeface.createFromFile(file), stream);
                }
                callback.onLoaded(repo);
            } catch (Throwable e) {
                callback.onFailed(e);
                String s = "exception = " + e.getMessage();
            }
        }
    }

}
