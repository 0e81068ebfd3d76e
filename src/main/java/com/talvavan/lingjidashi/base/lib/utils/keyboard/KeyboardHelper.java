package com.talvavan.lingjidashi.base.lib.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's root view for the soft keyboard: when it opens, the input container and the
 * added views move up by its height and the message list scrolls to its end; when it closes they
 * move back. Listeners hear every change.
 */
public class KeyboardHelper {

    /** Hears the keyboard open and close. */
    public interface OnKeyboardListener {
        void onKeyboardChange(boolean isVisible, int keyboardHeight, int visibleHeight);
    }

    /** Listener types of the keyboard watch. */
    public static class KeyboardWatcher {
        /** A listener to extend: override what you need and call super. */
        public static class OnKeyboardChangeListener implements OnKeyboardListener {
            @Override
            public void onKeyboardChange(boolean isVisible, int keyboardHeight, int visibleHeight) {
            }
        }
    }

    /** The view holding the input box, kept above the keyboard. */
    public static class InputContainer {
        private final View view;

        public InputContainer(View view) {
            this.view = view;
        }

        void onKeyboard(boolean visible, int keyboardHeight) {
            view.setTranslationY(visible ? -keyboardHeight : 0);
        }
    }

    /** The message list, scrolled to its last item when the keyboard opens. */
    public static class RecyclerViewHelper {
        private final RecyclerView recyclerView;
        private final boolean smoothScroll;

        public RecyclerViewHelper(RecyclerView recyclerView, boolean smoothScroll) {
            this.recyclerView = recyclerView;
            this.smoothScroll = smoothScroll;
        }

        void onKeyboard(boolean visible) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (!visible || adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            int last = adapter.getItemCount() - 1;
            if (smoothScroll) {
                recyclerView.smoothScrollToPosition(last);
            } else {
                recyclerView.scrollToPosition(last);
            }
        }
    }

    private final View rootView;
    private final List<View> views = new ArrayList<>();
    private final List<OnKeyboardListener> listeners = new ArrayList<>();
    private final Rect frame = new Rect();
    private InputContainer inputContainer;
    private RecyclerViewHelper recyclerViewHelper;
    private OnKeyboardListener keyboardListener;
    private boolean keyboardVisible;
    private int keyboardHeight;
    private boolean paused;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public KeyboardHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** A view that moves up with the keyboard, like the input container. */
    public void addView(View view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }

    public void setInputContainer(InputContainer inputContainer) {
        this.inputContainer = inputContainer;
    }

    public void setRecyclerView(RecyclerViewHelper recyclerViewHelper) {
        this.recyclerViewHelper = recyclerViewHelper;
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void addKeyboardListener(OnKeyboardListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /** Stops reacting until the next layout after the screen comes back, and puts views back. */
    public void pause() {
        paused = true;
        if (keyboardVisible) {
            dispatch(false, 0);
        }
    }

    /** Stops watching for good. */
    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listeners.clear();
        views.clear();
        keyboardListener = null;
        inputContainer = null;
        recyclerViewHelper = null;
    }

    private void checkKeyboard() {
        rootView.getWindowVisibleDisplayFrame(frame);
        int screenHeight = rootView.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        int height = screenHeight - frame.bottom;
        // Below 15% of the screen it is a navigation or status bar change, not a keyboard.
        boolean visible = height > screenHeight * 0.15f;
        if (paused) {
            paused = false;
            if (!visible) {
                return;
            }
        }
        if (visible != keyboardVisible || (visible && height != keyboardHeight)) {
            dispatch(visible, visible ? height : 0);
        }
    }

    private void dispatch(boolean visible, int height) {
        keyboardVisible = visible;
        keyboardHeight = height;
        if (inputContainer != null) {
            inputContainer.onKeyboard(visible, height);
        }
        for (View view : views) {
            view.setTranslationY(visible ? -height : 0);
        }
        if (recyclerViewHelper != null) {
            recyclerViewHelper.onKeyboard(visible);
        }
        int visibleHeight = frame.height();
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChange(visible, height, visibleHeight);
        }
        for (OnKeyboardListener listener : new ArrayList<>(listeners)) {
            listener.onKeyboardChange(visible, height, visibleHeight);
        }
    }
}
