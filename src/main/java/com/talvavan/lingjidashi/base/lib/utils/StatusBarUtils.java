/*
 * Static helpers that adjust an Activity's window for the status bar. Transparency and dark-text
 * checks are delegated to StatusBarHelper.Impl, colour changes set window flags and the status bar
 * colour directly on Lollipop and later, and the padding and height helpers size views by the
 * height Impl reports. Several public methods are aliases that end in transparentStatusBar.
 * Methods that call setSystemUiVisibility with a fixed value replace every earlier visibility
 * flag, so their order relative to setLightMode or fullScreen decides which flags survive.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.lib.utils.StatusBarHelper.Impl;

public class StatusBarUtils {

    /**
     * Private constructor: the class holds only static methods.
     */
    private StatusBarUtils() {
    }

    /**
     * 透明状态栏
     */
    public static void transparentStatusBar(Activity activity) {
        Impl.setTransparent(activity);
    }

    /**
     * 内容铺到状态栏下
     */
    public static void fullScreen(Activity activity) {
        // Replaces the whole visibility value, so layout-fullscreen and layout-stable are the only
        // flags set afterwards; content then draws behind the status bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparent(Activity activity) {
        transparentStatusBar(activity);
    }

    public static void setTranslucent(Activity activity) {
        transparentStatusBar(activity);
    }

    /**
     * 透明状态栏，深色状态栏文字
     */
    public static void setupStatusBar(Activity activity) {
        transparentStatusBar(activity);
        isDarkStatusBarSupported(activity);
    }

    /**
     * 是否支持沉浸式状态栏
     */
    public static boolean isFullScreenSupported(Activity activity) {
        return Impl.isFullScreen(activity);
    }

    /**
     * 设置状态栏高度
     */
    public static void setStatusBarHeight(Activity activity, View fakeStatusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getLayoutParams must already be non-null, so the view needs layout params, for
            // example from inflation inside a parent, before this call.
            ViewGroup.LayoutParams layoutParams = fakeStatusBarView.getLayoutParams();
            layoutParams.height = getStatusBarHeight(activity);
            fakeStatusBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 是否支持状态栏暗色显示
     */
    public static boolean isDarkStatusBarSupported(Activity activity) {
        return Impl.isDark(activity);
    }

    /**
     * 状态栏浅色文字（清除深色文字标记，6.0 以上）
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light-status-bar bit and keeps every other visibility flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏深色文字（6.0 以上）
     */
    public static void setDarkMode(Activity activity) {
        Impl.isDark(activity);
    }

    /**
     * 修改状态栏颜色，支持5.0以上版本
     *
     * @param colorId 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(Color.BLACK);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Resets visibility to SYSTEM_UI_FLAG_VISIBLE, which also drops any layout-fullscreen
            // or light-status-bar flag set earlier.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // colorId is a resource id resolved through ContextCompat, not a colour value.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int paddingLeft = view.getPaddingLeft();
            // The top padding is replaced by the status bar height, not added to the existing top
            // padding.
            int paddingTop = getStatusBarHeight(activity);
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return Impl.statusBarHeight(context);
    }

    /**
     * 清除状态栏高度
     */
    public static void clearStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int paddingLeft = view.getPaddingLeft();
            // Top padding becomes zero whatever its value was, undoing applyStatusBarPadding.
            int paddingTop = 0;
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 修改状态栏颜色，支持5.0以上版本，并清除透明状态栏flag
     *
     * @param colorId 颜色资源id
     */
    public static void setFullScreenStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(Color.BLACK);
            //修改透明状态栏flag，否则状态栏颜色无效
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Same reset as setStatusBarColor; this variant differs only by clearing
            // FLAG_TRANSLUCENT_STATUS first.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
