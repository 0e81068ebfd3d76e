/*
 * Wraps the inflated bottom dialog layout in an object with typed references to its RelativeLayout
 * root, a RecyclerView and a StatusView, so callers read fields instead of searching the tree.
 * Both inflate overloads turn the layout resource into a view tree and pass it to bind. bind looks
 * up each required child once and builds the binding through the private constructor. bind can
 * also wrap a tree inflated elsewhere, provided its root is a RelativeLayout and both ids resolve.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

public final class LiveRecommendBottonGoodsBottomDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView refreshList;

    @NonNull
    public final StatusView stateContainer;

    private LiveRecommendBottonGoodsBottomDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView baseRefreshList, @NonNull StatusView baseStateContainer) {
        this.root = rootView;
        this.refreshList = baseRefreshList;
        this.stateContainer = baseStateContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRecommendBottonGoodsBottomDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRecommendBottonGoodsBottomDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply the root's layout
        // params, while the explicit addView below controls whether the view is actually added.
        View root = inflater.inflate(R.layout.live_recommend_botton_goods_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRecommendBottonGoodsBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one shared error path, and id always
        // holds the id being looked up when the break happens because it is set just before each
        // findViewById.
        missingId: {
            id = R.id.base_refresh_list;
            RecyclerView baseRefreshList = rootView.findViewById(id);
            if (baseRefreshList == null) {
                break missingId;
            }

            id = R.id.base_state_container;
            StatusView baseStateContainer = rootView.findViewById(id);
            if (baseStateContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails here with a ClassCastException instead of the missing-view exception.
            return new LiveRecommendBottonGoodsBottomDialogBinding((RelativeLayout) rootView, baseRefreshList,
                    baseStateContainer);
        }
        // Converts the failed numeric id into its resource name so the message names the view. For
        // example, a tree holding base_refresh_list but not base_state_container fails on the
        // second lookup, and the message names base_state_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
