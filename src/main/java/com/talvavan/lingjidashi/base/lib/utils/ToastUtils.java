/*
 * Routes toast calls through one static ToastApi, a SystemToast, so every method shares its state.
 * Most text methods turn null into an empty string before showing, and resource methods pass the
 * id on. The many other names are aliases of the short or long variants.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.utils.toast.SystemToast;
import com.talvavan.lingjidashi.base.lib.utils.toast.ToastApi;

/**
 * 功能：Toast 工具类
 */

public class ToastUtils {
    /**
     * Every call shares this instance, and the centre flag set by enableCenter stays on it.
     */
    private static ToastApi toast = new SystemToast();

    public static void showShort(Context context, String text) {
        // Null becomes an empty string, so the ToastApi never receives null from this path.
        text = text == null ? "" : text;
        toast.showShort(context, text);
    }

    public static void showShortRes(Context context, int resId) {
        toast.showResShort(context, resId);
    }

    public static void showLongCentered(Context context, String text) {
        // Centring is switched on before the toast is shown, and nothing in this class sets it
        // back to false.
        enableCenter();
        showLong(context, text);
    }

    public static void showResLongCentered(Context context, int resId) {
        enableCenter();
        showResLong(context, resId);
    }

    public static void showLong(Context context, String text) {
        text = text == null ? "" : text;
        toast.showLong(context, text);
    }

    public static void showResLong(Context context, int resId) {
        toast.showResLong(context, resId);
    }

    public static void show(Context context, String text) {
        // Unlike showShort, this passes the text to show3 unchanged, with no null replacement.
        toast.show3(context, text);
    }

    /**
     * The int overload is the same as showShortRes.
     */
    public static void show(Context context, int resId) {
        showShortRes(context, resId);
    }

    /**
     * From here on, each String alias calls showShort and each int alias calls showShortRes. This
     * holds for the error and warning names too.
     */
    public static void showToast(Context context, String text) {
        showShort(context, text);
    }

    public static void showToast(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showToastResId(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showText(Context context, String text) {
        showShort(context, text);
    }

    public static void showTextToast(Context context, String text) {
        showShort(context, text);
    }

    public static void showToastText(Context context, String text) {
        showShort(context, text);
    }

    public static void toast(Context context, String text) {
        showShort(context, text);
    }

    public static void showMessage(Context context, String text) {
        showShort(context, text);
    }

    public static void showMessage(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showInfoMessage(Context context, String text) {
        showShort(context, text);
    }

    public static void showInfoMessage(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showErrorMessage(Context context, String text) {
        showShort(context, text);
    }

    public static void showErrorMessage(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showWarning(Context context, String text) {
        showShort(context, text);
    }

    public static void showWarning(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showError(Context context, String text) {
        showShort(context, text);
    }

    public static void showError(Context context, int resId) {
        showShortRes(context, resId);
    }

    /**
     * Sets the flag on the shared ToastApi instance, which all later calls reuse.
     */
    private static void enableCenter() {
        toast.setCenter(true);
    }
}
