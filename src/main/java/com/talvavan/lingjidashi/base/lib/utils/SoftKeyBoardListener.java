/*
 * Reports soft keyboard show and hide events by watching the decor view's visible display frame on
 * every global layout. The constructor registers the layout listener at once. The callback set
 * later through setOnSoftKeyBoardChangeListener receives the size of the height change. Changes
 * that happen before a callback is set are not reported, but they still move the baseline height.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听类。
 */

public class SoftKeyBoardListener {

    /** 键盘监听回调函数 */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * 软键盘显示并可见
         *
         * @param keyboardHeight 高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 软键盘隐藏
         *
         * @param keyboardHeight 高度
         */
        void onKeyboardHidden(int keyboardHeight);
    }

    private OnSoftKeyBoardChangeListener listener;
    private View decorView;
    /**
     * Visible frame height at the last reported change; 0 means no layout pass has been seen yet.
     */
    private int previousHeight;

    public SoftKeyBoardListener(Activity activity) {
        // window 整个屏幕；decorView 界面本身；contentView 不包括 titleBar 的部分
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取当前界面可视部分, top 系统状态栏的高度
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int currentHeight = rect.height();

                        // The first pass only stores the baseline, so no event fires for the
                        // initial layout.
                        if (previousHeight == 0) {
                            // 第一次初始化
                            previousHeight = currentHeight;
                            return;
                        }

                        if (previousHeight == currentHeight) {
                            // 键盘状态无改变
                            return;
                        }

                        // 该判断需要根据实际情况进行修改
                        int keyboardHeightDiff = 200;
                        // Changes of 200 px or less are ignored without touching previousHeight,
                        // so small steps add up against the old baseline. For example, previous
                        // 2000 and current 1200 give 800 > 200, and onKeyboardShown(800) is
                        // called.
                        if (previousHeight - currentHeight > keyboardHeightDiff) {
                            // 软键盘弹出
                            if (listener != null) {
                                listener.onKeyboardShown(
                                        previousHeight - currentHeight);
                            }
                            previousHeight = currentHeight;
                        }
                        // 软键盘收起
                        else if (currentHeight - previousHeight > keyboardHeightDiff) {
                            if (listener != null) {
                                listener.onKeyboardHidden(
                                        currentHeight - previousHeight);
                            }
                            previousHeight = currentHeight;
                        }
                    }
                });
    }

    public void setOnSoftKeyBoardChangeListener(
            OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        // Replaces any earlier callback; null stops reporting, since each event checks for null
        // first.
        listener = softKeyBoardChangeListener;
    }
}
