package com.talvavan.lingjidashi.base.lib.editor;

import android.text.TextUtils;

import com.talvavan.richeditor.RichEditorBridge;

/**
 * Receives the page's upload flag: only "true", in any letter case, means an upload is running.
 */
public abstract class UploadCallback implements RichEditorBridge.MethodResultCallback {

    @Override
    public void onResult(String value) {
        onUploadStateChanged(!TextUtils.isEmpty(value) && Boolean.parseBoolean(value.trim()));
    }

    protected abstract void onUploadStateChanged(boolean uploading);
}
