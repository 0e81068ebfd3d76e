/*
 * Shows a spinner by adding one overlay frame over android.R.id.content, and removes it by
 * detaching that frame. The frame is built once and reused, and an observer on the lifecycle owner
 * detaches it on ON_DESTROY.
 */
package com.talvavan.lingjidashi.base.lib.view.fullscreen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A loading spinner over the activity's whole content. It catches touches while shown, and is taken
 * away when the lifecycle owner is destroyed.
 */
public class FullscreenLoadingView implements FullscreenView {
    private final Activity activity;
    private FrameLayout overlay;

    public FullscreenLoadingView(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    hide();
                }
            });
        }
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (overlay == null) {
            overlay = new FrameLayout(activity);
            // A clickable overlay consumes taps, so the views beneath cannot be pressed while it
            // is shown.
            overlay.setClickable(true);
            ProgressBar progressBar = new ProgressBar(activity);
            overlay.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Adding only when detached makes repeated show calls harmless instead of adding the same
        // view twice, which ViewGroup rejects.
        if (overlay.getParent() == null) {
            content.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // Detaches without dropping the overlay, so the next show attaches the same frame again;
        // calling hide when nothing is shown does nothing.
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
