/*
 * Binds the annual block animation layout, exposing an SVGAImageView and the root FrameLayout.
 * inflate builds the tree and calls bind, which looks up only the animation view by id. The
 * container field is the root itself.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomAnimationAnnualBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SVGAImageView animationView;

    /**
     * Always refers to the same object as root; it exists as a public handle because root is
     * private and reachable only through getRoot.
     */
    @NonNull
    public final FrameLayout container;

    private LiveRoomAnimationAnnualBlockBinding(@NonNull FrameLayout rootView,
            @NonNull SVGAImageView animationView, @NonNull FrameLayout container) {
        this.root = rootView;
        this.animationView = animationView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAnimationAnnualBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAnimationAnnualBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root; whether the root is added to it
        // depends on attachToParent.
        View root = inflater.inflate(R.layout.live_room_animation_annual_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAnimationAnnualBlockBinding bind(@NonNull View rootView) {
        int id;
        // Only animation_view is looked up, so it is the only id that can trigger the missing-view
        // exception.
        missingId: {
            id = R.id.animation_view;
            SVGAImageView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            // The root is reused as the container instead of being searched for, so this step
            // cannot fail on a missing id; it fails only if the root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            return new LiveRoomAnimationAnnualBlockBinding((FrameLayout) rootView, animationView, container);
        }
        // Reached only when animation_view is absent, in which case the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
