/*
 * Binds the base_confirm_dialog_2 layout, whose root must be a ConstraintLayout with an ImageView
 * close and four TextViews: content, left, right and title. inflate creates the views and passes
 * the root to bind, which checks for each child in a fixed order and then builds the binding
 * through the private constructor. The constructor stores every view in a final field, so the
 * binding holds the same view objects for its whole life.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseConfirmDialog2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView left;

    @NonNull
    public final TextView right;

    @NonNull
    public final TextView title;

    private BaseConfirmDialog2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull TextView content, @NonNull TextView left, @NonNull TextView right,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.content = content;
        this.left = left;
        this.right = right;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout parameters at this step; the actual attachment
        // is the later addView, and it runs only when attachToParent is true, so that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.base_confirm_dialog_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseConfirmDialog2Binding bind(@NonNull View rootView) {
        // The first required child view that is missing is reported below.
        int id;
        // The checks run close, content, left, right, title, and id is updated before each one; if
        // close and content exist but left does not, the break leaves the left ID in id and later
        // IDs are not checked.
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.left;
            TextView left = rootView.findViewById(id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            TextView right = rootView.findViewById(id);
            if (right == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reaching this line means all five children were found, so a failure here can only be
            // a ClassCastException from a root that is not a ConstraintLayout.
            return new BaseConfirmDialog2Binding((ConstraintLayout) rootView, close, content, left,
                    right, title);
        }
        // getResourceName turns the recorded numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
