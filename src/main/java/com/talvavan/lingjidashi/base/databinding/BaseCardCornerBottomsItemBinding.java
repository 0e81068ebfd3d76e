/*
 * Wraps the root of the base_card_corner_bottoms_item layout, which has no child views with IDs,
 * so only the root is kept. The one-argument inflate delegates to the three-argument one, that one
 * delegates to bind, and getRoot returns the view bind was given.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCardCornerBottomsItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private BaseCardCornerBottomsItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BaseCardCornerBottomsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attachment off lets the parent provide layout
        // parameters for the root; the root is added by hand only when attachToParent is true, so
        // a null parent works only with false.
        View root = inflater.inflate(R.layout.base_card_corner_bottoms_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCardCornerBottomsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCardCornerBottomsItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BaseCardCornerBottomsItemBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
