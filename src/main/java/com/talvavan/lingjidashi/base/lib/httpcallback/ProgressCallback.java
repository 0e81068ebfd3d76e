/*
 * Adds progress updates, as a Progress and a float, to the success callback.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.lzy.okgo.model.Progress;

/**
 * 进度回调
 */
public interface ProgressCallback<T> extends SuccessCallback<T> {
    void onProgress(Progress progress, float progressValue);
}
