/*
 * Wraps one inflated live_room_user_item layout and holds direct references to its eleven child
 * views, so callers need no repeated findViewById lookups. Both inflate overloads create the view
 * tree from that layout and hand it to bind. bind is the single place that finds the children and
 * builds an instance, and it can also be called on a tree inflated elsewhere. The root must be a
 * FrameLayout and every listed child must be present, or bind throws. The references do not change
 * after construction.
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

import com.gcssloop.widget.RCImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.lanvovo.dashi.live.R;

public final class LiveRoomUserItemBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RCImageView avatar;

    @NonNull
    public final ImageView avatarMeHolder;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView freeGiftSymbol;

    @NonNull
    public final ImageView level;

    @NonNull
    public final ImageView managerSymbol;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView ranking;

    @NonNull
    public final ImageView sex;

    @NonNull
    public final FlexboxLayout topContainer;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null.
     */
    private LiveRoomUserItemBinding(@NonNull FrameLayout rootView, @NonNull RCImageView avatar,
                                    @NonNull ImageView avatarMeHolder, @NonNull TextView content,
                                    @NonNull ImageView freeGiftSymbol, @NonNull ImageView level,
                                    @NonNull ImageView managerSymbol, @NonNull ImageView more,
                                    @NonNull TextView name, @NonNull TextView ranking, @NonNull ImageView sex,
                                    @NonNull FlexboxLayout topContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarMeHolder = avatarMeHolder;
        this.content = content;
        this.freeGiftSymbol = freeGiftSymbol;
        this.level = level;
        this.managerSymbol = managerSymbol;
        this.more = more;
        this.name = name;
        this.ranking = ranking;
        this.sex = sex;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater use parent to build the
        // root's layout params without adding the root to it; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.live_room_user_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomUserItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Lookups run in a fixed order, and the first null one breaks out of the block with id
        // still set to that view's id. For example, if avatar and avatar_me_holder are found but
        // content is not, id equals R.id.content when the break happens, and only content is named
        // even if later views are also missing.
        missingId: {
            id = R.id.avatar;
            RCImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_me_holder;
            ImageView avatarMeHolder = rootView.findViewById(id);
            if (avatarMeHolder == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.free_gift_symbol;
            ImageView freeGiftSymbol = rootView.findViewById(id);
            if (freeGiftSymbol == null) {
                break missingId;
            }

            id = R.id.level;
            ImageView level = rootView.findViewById(id);
            if (level == null) {
                break missingId;
            }

            id = R.id.manager_symbol;
            ImageView managerSymbol = rootView.findViewById(id);
            if (managerSymbol == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.ranking;
            TextView ranking = rootView.findViewById(id);
            if (ranking == null) {
                break missingId;
            }

            id = R.id.sex;
            ImageView sex = rootView.findViewById(id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.top_container;
            FlexboxLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
            return new LiveRoomUserItemBinding((FrameLayout) rootView, avatar, avatarMeHolder, content,
                    freeGiftSymbol, level, managerSymbol, more, name, ranking, sex, topContainer);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
