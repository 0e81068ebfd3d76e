/*
 * Resizes the activity's android.R.id.content frame as the soft keyboard opens and closes, by
 * setting its layout height from the window's visible display frame. The constructor measures the
 * status bar, builds a global layout listener and attaches it. On each layout pass,
 * computeUsableHeight records the starting content height once, then adjustForKeyboard compares
 * the visible height with the root view's height to decide whether the keyboard is up.
 * usableHeight, keyboardHeight and previousVisibleHeight carry state between passes. detach
 * removes the listener and sets a final height from the stored values.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据软键盘的显示和隐藏调整 Activity 内容区域的高度。
 */
public class ContentResizeHelper {
    /** 状态栏的高度 */
    private final int statusBarHeight;

    private final View contentLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The same params object is mutated in place and then applied with requestLayout, so the view
     * keeps using it.
     */
    private final ViewGroup.LayoutParams contentLayoutParams;

    /** 是否有状态栏 */
    private boolean hasStatusBar = false;
    /** 是否为第一次布局 **/
    private boolean isFirstLayout = true;

    /**
     * Content height captured on the first layout pass, plus the status bar when hasStatusBar is
     * set; it is the reference for the keyboard-hidden case.
     */
    private int usableHeight;
    /**
     * Visible height seen by the last adjustment; an unchanged value makes adjustForKeyboard
     * return early.
     */
    private int previousVisibleHeight;
    private boolean isAttached;
    /**
     * Written only when the keyboard is judged hidden and the visible height differs from
     * usableHeight; read by applyContentHeight on detach.
     */
    private int keyboardHeight;

    private ContentResizeHelper(Activity activity) {
        this(activity, false);
    }

    private ContentResizeHelper(Activity activity, boolean hasStatusBar) {
        this.hasStatusBar = hasStatusBar;

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        statusBarHeight = getStatusBarHeight(activity);
        contentLayout = content;
        layoutListener = () -> ContentResizeHelper.this.computeUsableHeight(activity, hasStatusBar);
        // attach runs before contentLayoutParams is assigned on the next line, so during
        // construction only the listener is registered and the immediate adjustment is skipped.
        attach();
        contentLayoutParams = contentLayout.getLayoutParams();
    }

    private void applyContentHeight() {
        // For example, usable 1900, keyboardHeight 0 and status bar 60 give a height of 1840.
        contentLayoutParams.height = usableHeight - keyboardHeight - statusBarHeight;
        contentLayout.requestLayout();
    }
    /**
     * 调整界面距离顶部（statusBarHeight）的高度，跟随键盘高度不停调整
     */
    private void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight == previousVisibleHeight) return;
        int rootViewHeight = contentLayout.getRootView().getHeight();
        int difference = rootViewHeight - visibleHeight;

        // A gap above a quarter of the root height counts as the keyboard being shown: root 2000
        // and visible 1200 give a difference of 800 > 500, so the height becomes 1200 plus the
        // status bar without hasStatusBar, or 1200 with it.
        if (difference > rootViewHeight / 4) {
            // keyboard probably just became visible，键盘出现时，根据当前是否是全屏显示模式，重置
            if (!hasStatusBar) {
                contentLayoutParams.height = rootViewHeight - difference + statusBarHeight;
            } else {
                contentLayoutParams.height = rootViewHeight - difference;
            }
        } else {
            if (visibleHeight != usableHeight) {
                // keyboard probably just became hidden，键盘消失时重置
                keyboardHeight = usableHeight - statusBarHeight - visibleHeight;
                contentLayoutParams.height = visibleHeight + statusBarHeight;
            } else {
                contentLayoutParams.height = usableHeight;
            }
        }
        contentLayout.requestLayout();
        // Recorded after the height is applied, so a following layout pass with the same visible
        // height returns early.
        previousVisibleHeight = visibleHeight;
    }

    private void computeUsableHeight(final Activity activity, final boolean hasStatusBar) {
        if (isFirstLayout) {
            // getHeight: 空白区域+键盘的高度
            usableHeight = Math.max(contentLayout.getHeight(), DensityUtils.getStatusBarHeight(activity));
            if (hasStatusBar) usableHeight += getStatusBarHeight(activity);
            isFirstLayout = false;
        }
        adjustForKeyboard();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 全屏 Activity,自适应EditText，导致不能滚动的问题
     *
     * @param activity 当前对象
     */
    public static ContentResizeHelper assistActivityWithStatusBar(Activity activity, boolean hasStatusBar) {
        return new ContentResizeHelper(activity, hasStatusBar);
    }

    /**
     * 挂上键盘监听
     *
     * @param activity 当前对象
     */
    public static ContentResizeHelper assistActivity(Activity activity) {
        return new ContentResizeHelper(activity);
    }

    /**
     * 挂上键盘监听
     */
    public void attach() {
        if (isAttached) {
            return;
        }

        isAttached = true;
        contentLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        if (contentLayoutParams != null) {
            // Decrementing makes the stored height differ from the current visible height, so
            // adjustForKeyboard skips its early return and reapplies the height on reattach.
            previousVisibleHeight--;
            adjustForKeyboard();
        }
    }

    /**
     * 移除键盘监听
     */
    public void detach() {
        isAttached = false;
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Applied after the listener is removed, so no later layout pass overwrites this height.
        applyContentHeight();
    }

    /**
     * 获取系统状态栏高度
     *
     * @param context Context
     * @return 系统状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimen by name and reads it in pixels for the
        // current device density.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
