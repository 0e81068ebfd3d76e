/*
 * Binds the seat-up time layout, whose ConstraintLayout root holds a close ImageView, a confirm
 * TextView, a MinuteView and a title TextView. inflate creates the tree from the layout resource
 * and hands it to bind. bind resolves the four children in a fixed order and builds the binding
 * only when all four are present. The fields are public finals, so callers attach listeners and
 * text straight to them.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.MinuteView;

public final class LiveRoomAddSeatUpTimeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final MinuteView minuteView;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that the only way to get a binding is through bind, which has already checked
     * every argument for null.
     */
    private LiveRoomAddSeatUpTimeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull TextView confirm, @NonNull MinuteView minuteView,
            @NonNull TextView title) {
        this.root = rootView;
        this.closeButton = close;
        this.confirmButton = confirm;
        this.minuteView = minuteView;
        this.titleText = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomAddSeatUpTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomAddSeatUpTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.live_room_add_seat_up_time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomAddSeatUpTimeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order close, confirm, minuteView, title. If both confirm and title
        // are missing, the exception names confirm, because the block stops at the first break.
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.minuteView;
            MinuteView minuteView = rootView.findViewById(id);
            if (minuteView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root cast assumes the layout's top-level view is a ConstraintLayout; if the
            // lookups pass but the root has another type, a ClassCastException is raised here.
            return new LiveRoomAddSeatUpTimeLayoutBinding((ConstraintLayout) rootView, close,
                    confirm, minuteView, title);
        }
        // The numeric id is converted to its resource name so the message identifies which of the
        // four views is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
