/*
 * Shows messages through the platform Toast, and shows a custom centered layout through DToast for
 * show3. Resource-id calls resolve the string and reuse showLong or showShort, which pass through
 * postToast and makeAndShow, always on the main thread. The center flag is read when the toast is
 * built and cleared afterwards, so setCenter must come before each call that should be centered.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dovar.dtoast.DToast;
import com.talvavan.lingjidashi.base.R;

/**
 * 针对android官方的toast控件的封装
 */

public class SystemToast implements ToastApi {


    private Toast toast;
    /**
     * One-shot centering request, used and then reset by makeAndShow; show3 ignores it.
     */
    private boolean center;

    @Override
    public void setCenter(boolean center) {
        this.center = center;
    }

    @Override
    public void show3(Context context, String content) {
        if (context == null) {
            return;
        }
        // Always centered regardless of the center flag, using the base_toast_view layout with the
        // text placed in its content view.
        runOnMainThread(() -> DToast.make(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.base_toast_view, null))
                .setText(R.id.content, content)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0)
                .show());
    }


    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread; otherwise it posts to a new main-looper
        // Handler so the toast is built there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showResLong(Context context, int content) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        showLong(context, resources.getString(content));
    }

    @Override
    public void showResShort(Context context, int content) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        showShort(context, resources.getString(content));
    }

    @Override
    public void showLong(Context context, String content) {
        postToast(context, content, Toast.LENGTH_LONG);
    }

    @Override
    public void showShort(Context context, String content) {
        postToast(context, content, Toast.LENGTH_SHORT);
    }

    private void postToast(Context context, String content, int length) {
        if (context == null) {
            return;
        }
        // The posted runnable keeps only the application context, not the caller's context.
        Context applicationContext = context.getApplicationContext();
        runOnMainThread(() -> makeAndShow(applicationContext, content, length));
    }

    private void makeAndShow(Context applicationContext, String content, int length) {
        toast = Toast.makeText(applicationContext, content, length);


        if (this.center) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
        this.center = false;
    }

}
