/*
 * Binds the goods bottom dialog layout, exposing its RelativeLayout root, a RecyclerView and a
 * StatusView as final fields. It uses the same two child ids as the other goods dialog binding and
 * differs only in which layout resource it inflates. inflate creates the tree and delegates to
 * bind, which checks the children in order and either returns a complete binding or throws. Once
 * built, the binding never changes its references.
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

public final class LiveRecommendGoodsBottomDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView refreshList;

    @NonNull
    public final StatusView stateContainer;

    private LiveRecommendGoodsBottomDialogBinding(@NonNull RelativeLayout rootView,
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
    public static LiveRecommendGoodsBottomDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRecommendGoodsBottomDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's layout params even though attaching is left to
        // the addView call that follows.
        View root = inflater.inflate(R.layout.live_recommend_goods_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRecommendGoodsBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // Checks the RecyclerView first and then the StatusView; only the first missing one is
        // reported, because control leaves the block at that break.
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

            // Reaching this line means both lookups succeeded, so neither field of the binding can
            // be null.
            return new LiveRecommendGoodsBottomDialogBinding((RelativeLayout) rootView, baseRefreshList,
                    baseStateContainer);
        }
        // The resource name is looked up only on failure, so a successful bind never pays for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
