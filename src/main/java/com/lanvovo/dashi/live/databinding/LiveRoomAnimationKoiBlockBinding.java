/*
 * Binds the koi block animation layout, with a FrameLayout root holding an SVGAImageView and an
 * AnimVideoView. Both inflate overloads turn the layout resource into a tree and hand it to bind.
 * bind finds the two children by id and creates the binding only if both exist; otherwise it
 * throws with the missing view's name. The result has fixed, non-null references to both views.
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
import com.lanvovo.dashi.live.room.widget.video.AnimVideoView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomAnimationKoiBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final AnimVideoView videoView;

    private LiveRoomAnimationKoiBlockBinding(@NonNull FrameLayout rootView,
            @NonNull SVGAImageView animationView, @NonNull AnimVideoView videoView) {
        this.root = rootView;
        this.animationView = animationView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAnimationKoiBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAnimationKoiBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so a non-null parent only shapes its layout
        // params unless attachToParent asks for the addView below.
        View root = inflater.inflate(R.layout.live_room_animation_koi_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAnimationKoiBlockBinding bind(@NonNull View rootView) {
        int id;
        // The lookups check animation_view before video_view, so a tree missing both reports
        // animation_view.
        missingId: {
            id = R.id.animation_view;
            SVGAImageView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            // id is reassigned before this lookup so that, if it fails, the error path resolves
            // video_view rather than the earlier id.
            id = R.id.video_view;
            AnimVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout; a different root type raises
            // ClassCastException even when both children are found.
            return new LiveRoomAnimationKoiBlockBinding((FrameLayout) rootView, animationView, videoView);
        }
        // Turns the failed id into its resource name so the message points at the exact absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
