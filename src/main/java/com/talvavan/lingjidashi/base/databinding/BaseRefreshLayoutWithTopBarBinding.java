/*
 * Inflates or binds the base_refresh_layout_with_top_bar layout and exposes its LinearLayout root,
 * a SmartRefreshLayout, a RecyclerView and a StatusView. The inflate overloads pass the new tree
 * to bind. bind takes the root as baseContainer, then finds the three children by id in order and
 * throws an exception naming the first id it could not find.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BaseRefreshLayoutWithTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout baseContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshList;

  @NonNull
  public final StatusView stateContainer;

  private BaseRefreshLayoutWithTopBarBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout baseContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView refreshList, @NonNull StatusView stateContainer) {
    this.root = root;
    this.baseContainer = baseContainer;
    this.refreshLayout = refreshLayout;
    this.refreshList = refreshList;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseRefreshLayoutWithTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshLayoutWithTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params and addView attaches afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_refresh_layout_with_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshLayoutWithTopBarBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-child check.
      LinearLayout baseContainer = (LinearLayout) rootView;

      // id is updated ahead of each lookup; if the refresh layout and the list are found but the
      // state container is not, id ends as R.id.base_state_container.
      id = R.id.base_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.base_refresh_list;
      RecyclerView refreshList = rootView.findViewById(id);
      if (refreshList == null) {
        break missingId;
      }

      id = R.id.base_state_container;
      StatusView stateContainer = rootView.findViewById(id);
      if (stateContainer == null) {
        break missingId;
      }

      return new BaseRefreshLayoutWithTopBarBinding((LinearLayout) rootView, baseContainer,
          refreshLayout, refreshList, stateContainer);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
