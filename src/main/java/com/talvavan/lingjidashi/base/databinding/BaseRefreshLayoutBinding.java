/*
 * Inflates or binds the base_refresh_layout layout, whose root is a StatusView holding a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads pass the new tree to bind. bind
 * finds the two children by id and throws an exception naming the first one that is absent.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BaseRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshList;

  /**
   * Same object as root, because bind assigns both from the one cast of rootView.
   */
  @NonNull
  public final StatusView stateContainer;

  private BaseRefreshLayoutBinding(@NonNull StatusView root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView refreshList,
      @NonNull StatusView stateContainer) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.refreshList = refreshList;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static BaseRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so only addView does the attaching, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshLayoutBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // id is set before each lookup, so a missing base_refresh_list with a present
    // base_refresh_layout leaves id as R.id.base_refresh_list for the message below.
    missingId: {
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

      // stateContainer is the root cast to StatusView and is not looked up by id, whereas
      // BaseRefreshLayout466Binding finds its StatusView through base_state_container.
      StatusView stateContainer = (StatusView) rootView;

      return new BaseRefreshLayoutBinding((StatusView) rootView, refreshLayout, refreshList,
          stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
