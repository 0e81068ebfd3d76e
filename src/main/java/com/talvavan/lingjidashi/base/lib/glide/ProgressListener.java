package com.talvavan.lingjidashi.base.lib.glide;

/**
 * Told how far the download of one image has got, in percent, and when the listener is done with.
 */
public interface ProgressListener {
    void onProgress(boolean isComplete, int percentage);

    void onDone();
}
