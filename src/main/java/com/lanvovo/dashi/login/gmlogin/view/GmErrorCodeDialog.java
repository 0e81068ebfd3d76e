/*
 * Shows a wrap-content dialog, built from the error-code layout, that closes itself on a timer.
 * When onBindView runs, it subscribes to an RxViews countdown that SchedulerUtils moves onto the
 * main thread, and every value the countdown delivers calls dismiss. onDismissed disposes that
 * subscription, so the timer lives only as long as the dialog.
 */
package com.lanvovo.dashi.login.gmlogin.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class GmErrorCodeDialog extends BaseDialog {

    /**
     * Subscription to the auto-dismiss countdown; it stays null until onBindView runs and is
     * disposed through cancelTimer.
     */
    private Disposable disposable;

    public GmErrorCodeDialog(@NonNull Context context, LifecycleOwner baseOwner) {
        super(context, baseOwner);
    }

    private void dismissOnTick(Integer aLong) throws Exception {
        dismiss();
    }

    private void cancelTimer() {
        // The null check covers a dismiss before onBindView has subscribed, and the isDisposed
        // check skips a second dispose.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_error_code_layout;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected void onDismissed() {
        cancelTimer();
    }

    @Override
    public void onBindView(View view) {
        disposable = RxViews.countDown(2L, 1L, 1, TimeUnit.SECONDS)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(aLong -> dismissOnTick(aLong));
    }

}
