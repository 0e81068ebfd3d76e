/*
 * Contract for opening a gallery picker, capturing a camera image to a file path, and editing an
 * image file.
 */
package com.talvavan.lingjidashi.base.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public interface PhotoOpener {
    void openGallery(FragmentActivity activity);

    void openCamera(Activity activity, String filePath);

    void openEditor(Activity activity, String filePath);
}
