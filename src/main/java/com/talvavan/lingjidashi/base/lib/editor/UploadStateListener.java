package com.talvavan.lingjidashi.base.lib.editor;

/**
 * Told whether the editor page is still uploading images.
 */
public abstract class UploadStateListener extends UploadCallback {
}
