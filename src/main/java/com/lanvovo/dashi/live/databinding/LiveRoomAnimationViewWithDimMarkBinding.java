/*
 * Binds a layout whose FrameLayout root holds an SVGAImageView and a dim mark ImageView. inflate
 * creates the tree from the layout resource and delegates to bind. bind finds both children by id
 * and returns a binding only if neither is missing, otherwise it throws with the missing view's
 * resource name. It uses the same two ids as the PaiPan block binding but does not look for a tip
 * view.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomAnimationViewWithDimMarkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final ImageView dimMark;

    private LiveRoomAnimationViewWithDimMarkBinding(@NonNull FrameLayout rootView,
            @NonNull SVGAImageView animationView, @NonNull ImageView dimMark) {
        this.root = rootView;
        this.animationView = animationView;
        this.dimMark = dimMark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAnimationViewWithDimMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAnimationViewWithDimMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root; adding the root to that parent is
        // left to the attachToParent branch.
        View root = inflater.inflate(R.layout.live_room_animation_view_with_dim_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAnimationViewWithDimMarkBinding bind(@NonNull View rootView) {
        int id;
        // The single labeled block replaces a separate throw after each lookup; a break from
        // either check lands on the shared error path.
        missingId: {
            id = R.id.animation_view;
            SVGAImageView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            // id is updated before this search so that a missing dim_mark, not animation_view, is
            // reported.
            id = R.id.dim_mark;
            ImageView dimMark = rootView.findViewById(id);
            if (dimMark == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed; the child checks above do
            // not verify that.
            return new LiveRoomAnimationViewWithDimMarkBinding((FrameLayout) rootView, animationView,
                    dimMark);
        }
        // Reached only when one of the two lookups returned null; the message carries that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
