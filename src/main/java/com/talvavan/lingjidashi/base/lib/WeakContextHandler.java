/*
 * Handler that holds its Context only through a WeakReference, so queued messages do not keep the
 * context alive. It skips message handling once that context has been garbage collected.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakContextHandler extends Handler {

    WeakReference<Context> contextRef;

    /**
     * Without a Looper argument, the Handler binds to the looper of the thread that constructs it.
     */
    public WeakContextHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public WeakContextHandler(Looper looper, Context context) {
        super(looper);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = contextRef.get();
        // A null context means it was collected, and the message is dropped silently.
        if (context != null) {
            super.handleMessage(msg);
        }
    }
}
