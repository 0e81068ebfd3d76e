/*
 * Binds a screen whose root view is a StatusView wrapping a SmartRefreshLayout and a RecyclerView.
 * The inflate overloads build and optionally attach the hierarchy, then pass it to bind. bind
 * looks up the two children by id and reuses the root itself for the statusView field, so
 * getRoot() and statusView return the same object.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeDashiMineFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final StatusView statusView;

  private HomeDashiMineFragmentBinding(@NonNull StatusView rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView content,
      @NonNull StatusView statusView) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.content = content;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static HomeDashiMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root returned is the StatusView that bind casts. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.home_dashi_mine_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiMineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Only the refresh_layout and rv_content lookups can take the break. The status view needs no
    // lookup.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is used directly instead of a child lookup, so this step cannot fail with the
      // missing-view error. A root that is not a StatusView throws ClassCastException here.
      StatusView statusView = (StatusView) rootView;

      return new HomeDashiMineFragmentBinding((StatusView) rootView, refreshLayout, content,
          statusView);
    }
    // For an absent rv_content, the exception message ends with a name of the form
    // package:id/rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
