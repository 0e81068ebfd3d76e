package com.talvavan.lingjidashi.base.lib.utils.pickers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A picker dialog that sits at the bottom of the screen, full width. Its content view is built
 * when the dialog is constructed (getLayoutId, then onViewCreated and initData), so its views
 * can be reached before it is first shown. onShow and onDismiss follow the dialog's showing.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setOnShowListener(dialog -> onShow());
        setOnDismissListener(dialog -> onDismiss());
        onViewCreated(view);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(View view);

    protected abstract void initData();

    public void onShow() {
    }

    public void onDismiss() {
    }
}
