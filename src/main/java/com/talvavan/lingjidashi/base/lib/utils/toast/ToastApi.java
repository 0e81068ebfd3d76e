/*
 * Toast operations shared by SystemToast and ToastHelper: long or short messages from strings or
 * resource ids, show3, and a centering switch.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;

public interface ToastApi {
    void showResLong(Context context, int content);

    void showResShort(Context context, int content);

    void show3(Context context, String content);

    void setCenter(boolean center);

    void showLong(Context context, String content);

    void showShort(Context context, String content);
}
