/*
 * Binds the animation layer layout, whose only exposed view is its FrameLayout root, published as
 * animationLayer. inflate creates the tree and passes it to bind. bind does no id lookups; it
 * checks rootView for null and casts it.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomAnimationLayerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Always the same object as root, exposed publicly because root is reachable only through
     * getRoot.
     */
    @NonNull
    public final FrameLayout animationLayer;

    private LiveRoomAnimationLayerViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout animationLayer) {
        this.root = rootView;
        this.animationLayer = animationLayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAnimationLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAnimationLayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_room_animation_layer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAnimationLayerViewBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation bind performs, and its
        // message names the rootView parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any tree whose root is a FrameLayout binds successfully, whatever children it holds; any
        // other root type fails with ClassCastException.
        FrameLayout animationLayer = (FrameLayout) rootView;

        return new LiveRoomAnimationLayerViewBinding((FrameLayout) rootView, animationLayer);
    }
}
