/*
 * Holds typed references to the views of the home_like_fragment layout, whose root is a
 * StatusView. Both inflate overloads inflate that layout and pass its root to bind, which looks up
 * each required child by ID and either builds the holder or throws, naming the first ID it could
 * not find.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeLikeFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshList;

  /**
   * Same object as getRoot(): bind casts the root view itself instead of looking up a child, so
   * calls on this field act on the whole layout.
   */
  @NonNull
  public final StatusView stateContainer;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  private HomeLikeFragmentBinding(@NonNull StatusView rootView,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView baseStateContainer, @NonNull TextView tvBack, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.refreshLayout = baseRefreshLayout;
    this.refreshList = baseRefreshList;
    this.stateContainer = baseStateContainer;
    this.backText = tvBack;
    this.hintText = tvHint;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static HomeLikeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLikeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // attaching separately keeps bind working on the layout root, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_like_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLikeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still names the view that came back
    // null; if tvHint is absent, for example, the exception message carries the resource name of
    // R.id.tvHint.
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

      StatusView stateContainer = (StatusView) rootView;

      id = R.id.tvBack;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeLikeFragmentBinding((StatusView) rootView, refreshLayout, refreshList,
          stateContainer, backText, hintText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
