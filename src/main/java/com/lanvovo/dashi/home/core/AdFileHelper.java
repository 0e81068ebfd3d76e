package com.lanvovo.dashi.home.core;

import android.content.Context;

import java.io.File;

/**
 * Where the start-screen ad images are kept: a folder in the app's private files.
 */
public class AdFileHelper {

    private static final String AD_DIR = "welcome_ad";

    public static File getAdDir(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), AD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
