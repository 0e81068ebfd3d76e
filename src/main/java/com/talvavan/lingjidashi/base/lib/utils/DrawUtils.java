package com.talvavan.lingjidashi.base.lib.utils;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardChangeHelper;

/**
 * Drawing helpers: KeyboardWatcher tells when the soft keyboard opens or closes over a view (hands on to KeyboardChangeHelper).
 */
public final class DrawUtils {

    public static class KeyboardWatcher {
        private final KeyboardChangeHelper helper;

        public KeyboardWatcher(View view) {
            helper = new KeyboardChangeHelper(view);
        }

        public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
            helper.setOnKeyboardChangeListener(listener::onKeyboardChange);
        }

        public interface OnKeyboardChangeListener {
            void onKeyboardChange(boolean visible, int keyboardHeight, int screenHeight);
        }
    }
}
