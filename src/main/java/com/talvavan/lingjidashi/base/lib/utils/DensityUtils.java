/*
 * Converts dp and sp to pixels and reads screen and status bar sizes from a context's display
 * metrics. When the context is null, it uses the system's metrics instead. Every dp overload,
 * under its several names, ends in dp2px, and the no-context forms pass null through it.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion and screen and status bar sizes.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to Resources.getSystem(), so the no-context overloads work
        // before any context is at hand.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 gives 28px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // The cast truncates instead of rounding: 14sp at a scaled density of 2.75 is 38.5, which
        // becomes 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static int px2dp(Context context, float px) {
        // This uses the same half-up rounding as dp2px: 28px at density 2.75 is about 10.18, plus
        // 0.5 truncates to 10.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimension. When that lookup returns no id,
        // 24dp converted with the same context is used instead.
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
    }

    /** Screen height left below the status bar. */
    public static int getEmptyHeight(Context context) {
        // For example, a 2400px screen with an 84px status bar leaves 2316px.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /** A dialog takes at most 85% of the screen width. */
    public static int getDialogMaxWidth(Context context) {
        // For example, a 1440px wide screen gives 1224px, and the cast drops any fraction.
        return (int) (getScreenWidth(context) * 0.85f);
    }

    /** Lets the activity draw under a transparent status bar. */
    public static void initStatusBar(android.app.Activity activity) {
        StatusBarUtils.transparentStatusBar(activity);
    }
}
