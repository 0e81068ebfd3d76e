/*
 * Plays one danmu item at a time. addItem builds or reuses the view for the item's view type,
 * binds it and leaves it invisible; show then slides it in, holds it and fades it out. The
 * animating flag is set and cleared by the animator listener, and it blocks a second show until
 * the play ends or is cancelled. onShowEnd on the action callback is how the road reports that it
 * is free for the next item.
 */
package com.lanvovo.dashi.live.room.widget.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A danmu road that shows one item at a time: it slides in from the left, stays, then fades out.
 * The adapter builds the item's view; the action callback hears when an item starts and ends, so
 * the next queued item can follow.
 */
public class BaseDanMuRoadView<T> extends FrameLayout implements DanMuWidget {

    /**
     * The three phases run back to back: 300 ms sliding in, 2000 ms standing still, 300 ms fading,
     * so one item takes about 2600 ms.
     */
    private static final long ENTER_MILLIS = 300L;
    private static final long STAY_MILLIS = 2000L;
    private static final long EXIT_MILLIS = 300L;

    /**
     * Keyed by view type. Every item of one type shares and rebinds the same view.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private DanMuAdapter<T> adapter;
    private DanMuActionCallback actionCallback;
    private View currentView;
    private AnimatorSet animatorSet;
    /**
     * True from the moment the set reports its start until it ends or is cancelled.
     */
    private boolean animating;

    public BaseDanMuRoadView(@NonNull Context context) {
        super(context);
    }

    public BaseDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(DanMuAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setOnDanMuActionCallback(DanMuActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Puts the item's view on the road (hidden until show); one view per view type is reused.
     */
    public void addItem(T item) {
        // The adapter is used here without a check, so setAdapter must come before the first
        // addItem.
        int viewType = adapter.getKey(item);
        View view = viewCache.get(viewType);
        if (view == null) {
            view = adapter.createView(LayoutInflater.from(getContext()), this, viewType);
            viewCache.put(viewType, view);
        }
        // A view can have only one parent, and addView throws for a view that still has one, so
        // the cached view is detached first, even when its parent is this road.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        adapter.bindView(view, viewType, item);
        // The view stays invisible so it does not flash at its resting place before show moves it
        // off screen.
        view.setVisibility(INVISIBLE);
        currentView = view;
    }

    /**
     * Plays the current item: slide in, stay, fade out. A play still running is left to finish.
     */
    public void show() {
        // A call made while a play is running is dropped, not queued; the caller has to wait for
        // onShowEnd.
        if (currentView == null || animating) {
            return;
        }
        final View view = currentView;
        // Before layout the width is 0, so the screen width is used instead. On a road 1080 px
        // wide the view starts at -1080, fully off the left edge.
        float from = -(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        view.setTranslationX(from);
        // Alpha is reset because the last fade left it at 0.
        view.setAlpha(1f);
        view.setVisibility(VISIBLE);
        ObjectAnimator enter = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, 0f).setDuration(ENTER_MILLIS);
        ObjectAnimator exit = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(EXIT_MILLIS);
        // Inside playSequentially this delay makes the fade start 2000 ms after the slide ends.
        exit.setStartDelay(STAY_MILLIS);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(enter, exit);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (actionCallback != null) {
                    actionCallback.onShowStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                view.setVisibility(INVISIBLE);
                if (actionCallback != null) {
                    actionCallback.onShowEnd();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public void hide() {
        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling a running set also makes Android call onAnimationEnd, so animating is
            // cleared and onShowEnd still reaches the callback.
            animatorSet.cancel();
        }
        if (currentView != null) {
            currentView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a play on a view that is no longer in a window; the end callback runs here too.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
