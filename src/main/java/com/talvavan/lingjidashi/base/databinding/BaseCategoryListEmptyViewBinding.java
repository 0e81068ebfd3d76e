/*
 * Binds the base_category_list_empty_view layout, whose root must be a RelativeLayout containing
 * an ImageView with ID empty_retry_img and a TextView with ID empty_retry_text. Both inflate
 * methods funnel into bind, which finds each child once and stores it in a final field, so callers
 * read the fields without searching again. The root is exposed twice, through getRoot and through
 * emptyView.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCategoryListEmptyViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyRetryImg;

    @NonNull
    public final TextView emptyRetryText;

    @NonNull
    public final RelativeLayout emptyView;

    private BaseCategoryListEmptyViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView emptyRetryImg, @NonNull TextView emptyRetryText,
            @NonNull RelativeLayout emptyView) {
        this.rootView = rootView;
        this.emptyRetryImg = emptyRetryImg;
        this.emptyRetryText = emptyRetryText;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCategoryListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCategoryListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root during inflation, but the root is
        // attached only by the separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.base_category_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCategoryListEmptyViewBinding bind(@NonNull View rootView) {
        // The first required child view that is missing is reported below.
        int id;
        // id is set just before each lookup, so breaking out of this block leaves the failing ID
        // in it; if the image is found but the text is not, the message names empty_retry_text.
        missingId: {
            id = R.id.empty_retry_img;
            ImageView emptyRetryImg = rootView.findViewById(id);
            if (emptyRetryImg == null) {
                break missingId;
            }

            id = R.id.empty_retry_text;
            TextView emptyRetryText = rootView.findViewById(id);
            if (emptyRetryText == null) {
                break missingId;
            }

            // emptyView is the root itself rather than a child, so a root that is not a
            // RelativeLayout fails here with a ClassCastException instead of a missing-view error.
            RelativeLayout emptyView = (RelativeLayout) rootView;

            return new BaseCategoryListEmptyViewBinding((RelativeLayout) rootView, emptyRetryImg,
                    emptyRetryText, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
