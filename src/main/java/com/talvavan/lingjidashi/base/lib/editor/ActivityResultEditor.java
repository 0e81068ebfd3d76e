package com.talvavan.lingjidashi.base.lib.editor;

import android.content.Intent;

import com.talvavan.richeditor.RichEditor;

/**
 * A rich editor whose page can pick files through an activity (results come back through
 * onActivityResult) and that reports whether images are still uploading.
 */
public interface ActivityResultEditor extends RichEditor {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Asks the page once whether an upload is running; the answer goes to the listener. */
    void setUploadListener(UploadStateListener listener);
}
