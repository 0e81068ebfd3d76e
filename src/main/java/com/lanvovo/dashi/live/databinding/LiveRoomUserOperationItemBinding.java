/*
 * Binds the live_room_user_operation_item layout, holding its LinearLayout root plus a divider
 * view and an operation TextView. The inflate overloads build the tree and pass it to bind. bind
 * finds both children, throws naming the first one that is missing, and casts the root to
 * LinearLayout.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomUserOperationItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView operation;

    private LiveRoomUserOperationItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                             @NonNull TextView operation) {
        this.rootView = rootView;
        this.divider = divider;
        this.operation = operation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomUserOperationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent only to get layout params. It is added to parent
        // afterwards only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.live_room_user_operation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomUserOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomUserOperationItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // divider is checked before operation, so if both are missing the error names divider.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.operation;
            TextView operation = rootView.findViewById(id);
            if (operation == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LiveRoomUserOperationItemBinding((LinearLayout) rootView, divider, operation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
