/*
 * Binds the base_confirm_dialog_3 layout, which needs a ConstraintLayout root with an ImageView
 * close and TextViews content, left, right and title. Whichever inflate overload is used, the root
 * reaches bind, which resolves the five children in turn and hands them to the private
 * constructor. The constructor stores them in final public fields, so callers work with the views
 * directly and do not search the hierarchy again.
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

public final class BaseConfirmDialog3Binding implements ViewBinding {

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

    private BaseConfirmDialog3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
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
    public static BaseConfirmDialog3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseConfirmDialog3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent here without attaching lets the root take the parent's layout
        // parameters, and the root is attached by hand only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.base_confirm_dialog_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseConfirmDialog3Binding bind(@NonNull View rootView) {
        // The first required child view that is missing is reported below.
        int id;
        // Because id is overwritten just before each lookup, breaking out leaves the first missing
        // ID; for example, a layout lacking only right gets past close, content and left, then
        // fails with right named and title never checked.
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

            // The cast to ConstraintLayout comes only after every child is found, so a root of
            // another type is reported as a ClassCastException, not as a missing view.
            return new BaseConfirmDialog3Binding((ConstraintLayout) rootView, close, content, left,
                    right, title);
        }
        // The failing numeric ID is converted to its resource name so the exception identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
