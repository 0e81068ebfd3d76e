/*
 * Binds the base_commend_search_bar layout, whose root must be a LinearLayout holding a TextView
 * ask_question, a FrameLayout search_lay and a TextView search_text. Both inflate methods end in
 * bind, which looks up the three children in that order and keeps them in final public fields. A
 * caller then reaches them directly instead of searching the hierarchy again.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCommendSearchBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView askQuestion;

    @NonNull
    public final FrameLayout searchLay;

    @NonNull
    public final TextView searchText;

    private BaseCommendSearchBarBinding(@NonNull LinearLayout rootView,
            @NonNull TextView askQuestion, @NonNull FrameLayout searchLay,
            @NonNull TextView searchText) {
        this.rootView = rootView;
        this.askQuestion = askQuestion;
        this.searchLay = searchLay;
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCommendSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCommendSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters, and the root is attached afterwards only for a true attachToParent, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.base_commend_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCommendSearchBarBinding bind(@NonNull View rootView) {
        // The first required child view that is missing is reported below.
        int id;
        // Each lookup first records its ID in id, so a break carries the first missing one out of
        // the block; with ask_question present and search_lay absent, search_text is never looked
        // up and the error names search_lay.
        missingId: {
            id = R.id.ask_question;
            TextView askQuestion = rootView.findViewById(id);
            if (askQuestion == null) {
                break missingId;
            }

            id = R.id.search_lay;
            FrameLayout searchLay = rootView.findViewById(id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.search_text;
            TextView searchText = rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }

            // The cast happens only after all three children are found, so a root of the wrong
            // type gives a ClassCastException, not the missing-view message.
            return new BaseCommendSearchBarBinding((LinearLayout) rootView, askQuestion, searchLay,
                    searchText);
        }
        // The numeric ID is turned into its resource name, so the message shows a readable name
        // for the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
