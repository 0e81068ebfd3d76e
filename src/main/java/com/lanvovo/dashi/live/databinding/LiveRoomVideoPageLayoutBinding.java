/*
 * Binds the live_room_video_page_layout layout, whose ConstraintLayout root holds a single
 * VideoSurfaceView exposed as videoSur. inflate builds the tree, and bind finds that view,
 * throwing with its resource name when it is absent.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.video.VideoSurfaceView;

public final class LiveRoomVideoPageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VideoSurfaceView videoSur;

    private LiveRoomVideoPageLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull VideoSurfaceView videoSurface) {
        this.rootView = rootView;
        // The constructor parameter videoSurface is stored in the field videoSur, which matches
        // the R.id.video_sur lookup in bind.
        this.videoSur = videoSurface;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomVideoPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only the root's layout params here. The root is added to parent below
        // only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.live_room_video_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomVideoPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomVideoPageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.video_sur;
            VideoSurfaceView videoSur = rootView.findViewById(id);
            if (videoSur == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new LiveRoomVideoPageLayoutBinding((ConstraintLayout) rootView, videoSur);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
