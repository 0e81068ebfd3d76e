/*
 * Shows every message in the base_toast_view layout through DToast, centered on screen. Long calls
 * use DToast's long duration and short calls use its plain show. Public methods drop null
 * contexts, then postLong or postShort move to the main thread, where buildToast assembles the
 * view. setCenter has no effect here, and show3 passes itself and its arguments to ToastBridge.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.dovar.dtoast.DToast;
import com.dovar.dtoast.inner.IToast;
import com.talvavan.lingjidashi.base.R;

public class ToastHelper implements ToastApi {
    @Override
    public void showResLong(Context context, int content) {
        if (context == null) {
            return;
        }
        // Resolves the resource before posting, so the string lookup happens on the calling
        // thread.
        postLong(context, context.getString(content));
    }

    @Override
    public void showResShort(Context context, int content) {
        if (context == null) {
            return;
        }
        postShort(context, context.getString(content));
    }

    @Override
    public void show3(Context context, String content) {
        ToastBridge.showWithDuration(this, context, content);
    }

    @Override
    public void setCenter(boolean center) {

    }

    @Override
    public void showLong(Context context, String content) {
        if (context == null) {
            return;
        }
        postLong(context, content);
    }

    @Override
    public void showShort(Context context, String content) {
        if (context == null) {
            return;
        }
        postShort(context, content);
    }

    private void postLong(Context context, String content) {
        runOnMainThread(() -> showBuilt(context, content));
    }

    private void postShort(Context context, String content) {
        runOnMainThread(() -> display(context, content));
    }

    /**
     * Builds a new DToast on each call; the caller picks the duration by choosing showLong or
     * show.
     */
    private IToast buildToast(final Context context, String content) {
        return DToast.make(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.base_toast_view, null))
                .setText(R.id.content, content)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
    }

    private void showBuilt(final Context context, final String content) {
        buildToast(context, content).showLong();
    }

    private void display(final Context context, final String content) {
        buildToast(context, content).show();
    }

    /**
     * Created on the first call from a non-main thread and reused afterwards.
     */
    private Handler mainHandler;

    private void runOnMainThread(Runnable runnable) {
        // Main-thread callers run the toast at once; other threads queue it on the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }
}
