package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态布局初始化：页面内容画在状态栏下面时，给顶部布局留出状态栏的高度。
 */
public final class StatusViewUtil {

    private StatusViewUtil() {
    }

    /**
     * A null activity or view is ignored. Where the window does not lay content out under the
     * status bar, the view keeps its padding.
     */
    public static void init(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        boolean underStatusBar = (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                || (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (underStatusBar) {
            StatusBarUtils.applyStatusBarPadding(activity, view);
        }
    }
}
