/*
 * Infers soft keyboard show and hide from jumps in the height this FrameLayout is measured with.
 * Each onMeasure hands the height spec size to the layout's own SoftKeyBoardObservable. That
 * observable compares the size with its last recorded height and notifies its observers when the
 * change is at least a third of the screen height. Callers reach the observable through
 * getSoftKeyBoardObservable to add or remove observers. Static helpers convert between dp, sp and
 * px using the display metrics.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardObserveLayout extends FrameLayout {

    private SoftKeyBoardObservable keyBoardObservable;

    public interface SoftKeyBoardObserver {
        void onKeyBoardChanged(boolean visible, int keyboardHeight);
    }

    public static class SoftKeyBoardObservable {

        /**
         * Created lazily by the first addObserver; while null, dispatch and remove do nothing.
         * Duplicates are allowed, so an observer added twice is called twice.
         */
        private List<SoftKeyBoardObserver> observers;

        private boolean keyBoardVisible;

        /**
         * Baseline height: 0 means no baseline yet; otherwise it is the first height seen or the
         * height that last caused a dispatch.
         */
        private int lastHeight;

        private void dispatchKeyBoardChanged(boolean visible, int keyboardHeight) {
            if (observers != null) {
                // The list is iterated directly, so observers must not add or remove observers
                // from inside onKeyBoardChanged.
                for (SoftKeyBoardObserver observer : observers) {
                    observer.onKeyBoardChanged(visible, keyboardHeight);
                }
            }
        }

        public void removeObserver(SoftKeyBoardObserver observer) {
            if (observers != null) {
                observers.remove(observer);
            }
        }

        public void addObserver(SoftKeyBoardObserver observer) {
            if (observers == null) {
                observers = new ArrayList<>();
            }
            observers.add(observer);
        }

        /**
         * Dispatches the given state as is, without changing lastHeight or keyBoardVisible.
         */
        public void notifyKeyBoardChanged(boolean visible, int keyboardHeight) {
            dispatchKeyBoardChanged(visible, keyboardHeight);
        }

        /**
         * Example on a 1920 px tall screen: a baseline of 1800 and a new height of 1000 gives a
         * difference of 800, which is at least 640, so observers get (true, 800) and the baseline
         * becomes 1000; going back to 1800 later gives (false, 800).
         */
        public void updateKeyBoardHeight(Context context, int currentMeasuredHeight) {
            if (lastHeight == 0) {
                lastHeight = currentMeasuredHeight;
                return;
            }
            if (lastHeight == currentMeasuredHeight) {
                return;
            }
            int heightDiff = lastHeight - currentMeasuredHeight;
            float screenHeight = getScreenHeight(context);
            // Changes smaller than a third of the screen return without moving the baseline, so
            // small steps keep being measured against the old height.
            if (Math.abs(heightDiff) < (screenHeight/3)) {
                return;
            }
            // A shrinking height means the keyboard appeared; a growing height means it went away.
            if (heightDiff > 0) {
                keyBoardVisible = true;
            } else {
                keyBoardVisible = false;
            }
            heightDiff = Math.abs(heightDiff);
            dispatchKeyBoardChanged(keyBoardVisible, heightDiff);
            lastHeight = currentMeasuredHeight;
        }

    }

    public static float getScreenWidth(Context context) {
        return getDisplayMetrics4(context).widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return getDisplayMetrics4(context).heightPixels;
    }
    public static DisplayMetrics getDisplayMetrics4(Context context) {
        return context.getResources().getDisplayMetrics();
    }


    public SoftKeyBoardObservable getSoftKeyBoardObservable() {
        return keyBoardObservable;
    }

    private void initObservable() {
        keyBoardObservable = new SoftKeyBoardObservable();
    }

    public SoftKeyBoardObserveLayout(@NonNull Context context) {
        super(context);
        initObservable();
    }

    public SoftKeyBoardObserveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initObservable();
    }

    public SoftKeyBoardObserveLayout(@NonNull Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initObservable();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the height offered by the parent, read before this view measures itself; the
        // observable runs on every measure pass, so observer callbacks happen during measurement.
        int currentHeight = MeasureSpec.getSize(heightMeasureSpec);
        keyBoardObservable.updateKeyBoardHeight(getContext(), currentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * dp转换成px
     */
    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // a density of 2.75 and 10 dp give 27.5 + 0.5, which becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转换成dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    private int applySpDimension(Context context, float sp) {
        // Truncates toward zero through the cast, without the +0.5 rounding that spToPx applies.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the result follows that setting
        // as well as the screen density.
        final float fontScale = getDisplayMetrics4(context).scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
