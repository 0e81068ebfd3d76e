/*
 * Binds the live_room_video_question_item layout, holding its RelativeLayout root and five
 * children: a connect time text, an avatar image, name and role texts, and a TextureView. Both
 * inflate overloads produce the tree and route it through bind, the only path to the private
 * constructor. bind locates each child in turn and throws naming the first one not found.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomVideoQuestionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView connectTime;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView role;

    /**
     * A TextureView, looked up by the id R.id.surfaceView.
     */
    @NonNull
    public final TextureView surfaceView;

    private LiveRoomVideoQuestionItemBinding(@NonNull RelativeLayout rootView,
                                             @NonNull TextView connectTime, @NonNull ImageView avatar,
                                             @NonNull TextView name, @NonNull TextView role,
                                             @NonNull TextureView surfaceView) {
        this.rootView = rootView;
        this.connectTime = connectTime;
        // The avatar argument, found by R.id.iv_avatar, is stored under the field name ivAvatar.
        this.ivAvatar = avatar;
        this.name = name;
        this.role = role;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomVideoQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's layout params. Attaching happens below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.live_room_video_question_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomVideoQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomVideoQuestionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // The order is connect_time, iv_avatar, name, role, surfaceView. For example, a tree with
        // connect_time and iv_avatar but no name breaks out with id set to R.id.name, and role and
        // surfaceView are never looked up.
        missingId: {
            id = R.id.connect_time;
            TextView connectTime = rootView.findViewById(id);
            if (connectTime == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.role;
            TextView role = rootView.findViewById(id);
            if (role == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            TextureView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a RelativeLayout.
            return new LiveRoomVideoQuestionItemBinding((RelativeLayout) rootView, connectTime, avatar,
                    name, role, surfaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
