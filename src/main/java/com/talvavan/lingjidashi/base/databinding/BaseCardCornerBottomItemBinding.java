/*
 * Holds the root of the base_card_corner_bottom_item layout, which has no child views with IDs, so
 * the binding keeps only that root. Both inflate methods end in bind, and getRoot later hands back
 * the same view that bind received.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCardCornerBottomItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private BaseCardCornerBottomItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BaseCardCornerBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater but not attached there, so it can still supply
        // layout parameters to the root while attachToParent alone decides on addView; a true
        // value then needs a non-null parent.
        View root = inflater.inflate(R.layout.base_card_corner_bottom_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCardCornerBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCardCornerBottomItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BaseCardCornerBottomItemBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
