package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Window set-up for pages drawn as a panel over the page below: the window fills the screen and
 * its own background is see-through, so the page's layout draws the dim area and the panel.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
