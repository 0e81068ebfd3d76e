/*
 * Static entry point that ToastHelper.show3 forwards its instance, context and text to.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;

public final class ToastBridge {
    public static void showWithDuration(ToastApi api, Context context, String content) {
    }
}
