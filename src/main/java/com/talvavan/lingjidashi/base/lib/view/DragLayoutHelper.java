/*
 * Moves a view through its translation offsets, using the touch listener that bind installs after
 * storing the parent and view that moveTo reads. A down event records the raw start point and the
 * starting offsets. A move past the slop switches into dragging and shifts the view by the raw
 * delta, clamped in moveTo, and an up without a drag becomes a click.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets the user drag a view around inside its FrameLayout parent. The view stays inside the
 * parent's bounds, and a touch that does not move past the touch slop is still a click.
 */
public class DragLayoutHelper<T extends View> {

    private final int touchSlop;
    private FrameLayout parent;
    private T dragView;

    /**
     * Raw screen coordinates are used because the view's local coordinates shift as it is
     * translated, which would skew the delta.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragLayoutHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(FrameLayout parent, T dragView) {
        this.parent = parent;
        this.dragView = dragView;
        dragView.setOnTouchListener(this::onTouch);
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = v.getTranslationX();
                startTranslationY = v.getTranslationY();
                dragging = false;
                v.setPressed(true);
                // Returning true claims the gesture, so this listener receives the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 8px, dx 6 and dy 6 give a distance of about 8.49, which
                // starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    v.setPressed(false);
                    // Stops scrolling ancestors from taking over the gesture once dragging has
                    // begun.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (!dragging) {
                    v.performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    /** Sets the view's offset, kept so that the view stays within the parent. */
    private void moveTo(float translationX, float translationY) {
        // Example: a parent 1000 wide with the view's left at 100 and right at 300 gives a range
        // from -100 to 700, so a requested 800 becomes 700 and the right edge lands at 1000.
        float minX = -dragView.getLeft();
        float maxX = parent.getWidth() - dragView.getRight();
        float minY = -dragView.getTop();
        float maxY = parent.getHeight() - dragView.getBottom();
        dragView.setTranslationX(Math.max(minX, Math.min(maxX, translationX)));
        dragView.setTranslationY(Math.max(minY, Math.min(maxY, translationY)));
    }
}
