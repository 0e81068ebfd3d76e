/*
 * Turns an HttpModel response or a Throwable into a toast shown with the context from
 * ContextHolder, and gates success callbacks. checkSuccess shows the network-error string for a
 * null model, or the model's own message when success() is false. runIfSuccess runs its action
 * only when checkSuccess passes, while isSuccess checks silently and also requires non-null data.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

public class HttpResultUtils {

    public static void showError(Throwable throwable) {
        Context context = ContextHolder.getInstance().getContext();
        // A throwable that is null or has an empty message falls back to the generic network-error
        // string.
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            showMessage(throwable.getMessage());
        } else {
            ToastUtils.showToast(context, R.string.base_net_error);
        }
    }

    public static void showNetError() {
        ToastUtils.showToast(ContextHolder.getInstance().getContext(), R.string.base_net_error);
    }

    public static void showMessage(String errorMessage) {
        ToastUtils.showToast(ContextHolder.getInstance().getContext(), errorMessage);
    }


    public static void runIfSuccess(HttpModel model, Runnable successAction) {
        if (checkSuccess(model)) {
            if (successAction != null) {
                successAction.run();
            }
        }
    }

    public static boolean isSuccess(HttpModel<?> bean) {
        return bean != null && bean.success() && bean.getData() != null;
    }

    public static boolean checkSuccess(HttpModel model) {
        boolean result = false;
        if (model == null) {
            showNetError();
        } else if (!model.success()) {
            showMessage(model.getMsg());
        } else {
            result = true;
        }
        return result;
    }
}
