/*
 * Provides typed access to a list screen layout with a LinearLayout root that holds a
 * SmartRefreshLayout, a RecyclerView, a StatusView and a header view. inflate inflates
 * home_live_list_layout and passes the root to bind, which fails fast on the first missing child.
 * Each field is final and non-null, so callers can use it without null checks after construction.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeLiveListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The field names differ from the layout IDs: refreshLayout, list and stateContainer come from
   * base_refresh_layout, base_refresh_list and base_state_container.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StatusView stateContainer;

  /**
   * Typed only as View, so callers need a cast to use any subclass API of the header.
   */
  @NonNull
  public final View header;

  private HomeLiveListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list,
      @NonNull StatusView stateContainer, @NonNull View header) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.stateContainer = stateContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeLiveListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below instead of by the inflater. A true value
    // with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.home_live_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.base_refresh_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.base_state_container;
      StatusView stateContainer = rootView.findViewById(id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The root must be a LinearLayout; other root classes fail here with ClassCastException.
      return new HomeLiveListLayoutBinding((LinearLayout) rootView, refreshLayout, list,
          stateContainer, header);
    }
    // For example, if base_refresh_layout and base_refresh_list resolve but base_state_container
    // does not, the exception names base_state_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
