/*
 * Turns collapsing scroll behaviour on or off for views placed directly inside an AppBarLayout.
 */
package com.lanvovo.dashi.recommend.util;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 控制 AppBarLayout 子视图的滚动
 */
public class ScrollHelper {

    public static void enableScroll(View... view) {
        for (View v : view) {
            // The cast needs the view's parent to be an AppBarLayout; otherwise a
            // ClassCastException is thrown.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) v.getLayoutParams();
            // This replaces any earlier flags, such as snap, with plain scroll only.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            v.setLayoutParams(params);
        }
    }

    public static void disableScroll(View... views) {
        for (View v : views) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) v.getLayoutParams();
            // Zero clears every flag, so the view stays pinned while content scrolls.
            params.setScrollFlags(0);
            v.setLayoutParams(params);
        }
    }

}
