/*
 * Keeps the root of the base_card_corner_top_item layout as its only view, since the layout has no
 * child views with IDs. Inflation always finishes in bind, which rejects a null root, and getRoot
 * returns that stored view unchanged.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCardCornerTopItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private BaseCardCornerTopItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BaseCardCornerTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent so it gets that parent's layout parameters,
        // while attachment is deferred to the explicit addView; with attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.base_card_corner_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCardCornerTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCardCornerTopItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BaseCardCornerTopItemBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
