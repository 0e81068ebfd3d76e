/*
 * Binds the live_teacher_dialog_operate_item layout: a FrameLayout root holding two TextViews,
 * divider and operate. The inflate overloads build the tree and call bind. bind finds both views,
 * throws with the resource name of the first missing one, and casts the root to FrameLayout.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveTeacherDialogOperateItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as TextView, so the view with id divider in the layout must be a TextView, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView divider;

    @NonNull
    public final TextView operate;

    private LiveTeacherDialogOperateItemBinding(@NonNull FrameLayout rootView,
                                                @NonNull TextView divider, @NonNull TextView operate) {
        this.rootView = rootView;
        this.divider = divider;
        this.operate = operate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTeacherDialogOperateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Adding the root to parent is done below when
        // attachToParent is true, and that case needs parent to be non-null.
        View root = inflater.inflate(R.layout.live_teacher_dialog_operate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveTeacherDialogOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveTeacherDialogOperateItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            // divider is looked up first, so if both views are missing the message names divider.
            id = R.id.divider;
            TextView divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.operate;
            TextView operate = rootView.findViewById(id);
            if (operate == null) {
                break missingId;
            }

            return new LiveTeacherDialogOperateItemBinding((FrameLayout) rootView, divider, operate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
