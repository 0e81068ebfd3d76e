/*
 * Binds the PaiPan block animation layout, whose FrameLayout root holds an SVGAImageView, a dim
 * mark ImageView and a tip TextView. Both inflate overloads build the tree from the layout
 * resource and hand it to bind. bind resolves the three children in a fixed order and creates the
 * binding only when all three exist. The ids animation_view and dim_mark are the same ones the dim
 * mark binding uses, and tip is looked up only here.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomAnimationPaiPanBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final ImageView dimMark;

    @NonNull
    public final TextView tipText;

    /**
     * Private so that bindings come only from bind, which has already checked each view for null.
     */
    private LiveRoomAnimationPaiPanBlockBinding(@NonNull FrameLayout rootView,
            @NonNull SVGAImageView animationView, @NonNull ImageView dimMark,
            @NonNull TextView tip) {
        this.root = rootView;
        this.animationView = animationView;
        this.dimMark = dimMark;
        this.tipText = tip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAnimationPaiPanBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAnimationPaiPanBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent shapes the root's layout params during inflation, but the root is
        // added to it only when attachToParent is true.
        View root = inflater.inflate(R.layout.live_room_animation_pai_pan_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAnimationPaiPanBlockBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run animation_view, then dim_mark, then tip; the first one missing ends the
        // block, so later ids are never checked in that call.
        missingId: {
            id = R.id.animation_view;
            SVGAImageView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.dim_mark;
            ImageView dimMark = rootView.findViewById(id);
            if (dimMark == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            // The root cast assumes a FrameLayout top-level view and raises ClassCastException
            // otherwise, even though all three children were found.
            return new LiveRoomAnimationPaiPanBlockBinding((FrameLayout) rootView, animationView,
                    dimMark, tip);
        }
        // The resource name is resolved from whichever id was set last, which is the failed
        // lookup, and goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
