/*
 * Holds the root of the base_card_corner_tops_item layout and nothing else, because the layout has
 * no child views with IDs. Inflation goes through the three-argument inflate and then bind, and
 * getRoot returns the root that bind stored.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCardCornerTopsItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private BaseCardCornerTopsItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BaseCardCornerTopsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root pick up the parent's
        // layout parameters; addView runs only for attachToParent true, which therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.base_card_corner_tops_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCardCornerTopsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCardCornerTopsItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BaseCardCornerTopsItemBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
