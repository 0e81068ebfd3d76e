package com.talvavan.lingjidashi.base.lib.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's window for the soft keyboard opening and closing. The listener gets the window's
 * full height and the height left above the keyboard, so their difference is the keyboard height.
 */
public class KeyboardChangeHelper {

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isVisible, int contentHeight, int usableHeight);
    }

    private final View rootView;
    private final Rect frame = new Rect();
    private OnKeyboardChangeListener listener;
    private boolean keyboardVisible;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public KeyboardChangeHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /** Stops watching. */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    private void checkKeyboard() {
        rootView.getWindowVisibleDisplayFrame(frame);
        int contentHeight = rootView.getRootView().getHeight();
        if (contentHeight <= 0) {
            return;
        }
        int usableHeight = frame.bottom;
        // Below 15% of the window it is a navigation or status bar change, not a keyboard.
        boolean visible = contentHeight - usableHeight > contentHeight * 0.15f;
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (listener != null) {
                listener.onKeyboardChanged(visible, contentHeight, usableHeight);
            }
        }
    }
}
