package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * BaseDialog2 whose window size comes from getDialogSize: by default 80% of the screen width and
 * the height of its content.
 */
public abstract class BaseDialog extends BaseDialog2 {

    /**
     * No content yet: the subclass sets its fields and then calls createContent.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    public BaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, int themeResId) {
        super(context, lifecycleOwner, themeResId);
    }

    @Override
    protected final int[] computeWindowSize(int deviceWidth, int deviceHeight) {
        return getDialogSize(deviceWidth, deviceHeight);
    }

    protected int[] getDialogSize(int deviceWidth, int deviceHeight) {
        return new int[]{(int) (deviceWidth * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT};
    }
}
