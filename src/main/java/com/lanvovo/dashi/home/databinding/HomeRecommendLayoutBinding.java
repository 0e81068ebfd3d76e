/*
 * Binds the home_recommend_layout tree, whose LinearLayout root contains a SmartRefreshLayout, a
 * RecyclerView, a StatusView, a ClassicsHeader, a MyTwoLevelHeader and an LRefreshFooter. inflate
 * creates the tree and hands it to bind, which resolves the six children by id in a fixed order
 * and then builds the holder. The first id not found ends binding with a NullPointerException that
 * names it. rootLayout is not searched for as a child, because it is the root itself.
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
import com.lanvovo.dashi.home.recomm.view.MyTwoLevelHeader;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshFooter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class HomeRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final RecyclerView baseRefreshList;

  @NonNull
  public final StatusView baseStateContainer;

  @NonNull
  public final ClassicsHeader classics;

  @NonNull
  public final MyTwoLevelHeader header;

  @NonNull
  public final LRefreshFooter refreshTooter;

  /**
   * Holds the same object as rootView, since bind assigns the root to both fields, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private HomeRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView baseStateContainer, @NonNull ClassicsHeader classics,
      @NonNull MyTwoLevelHeader header, @NonNull LRefreshFooter refreshTooter,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.baseRefreshList = baseRefreshList;
    this.baseStateContainer = baseStateContainer;
    this.classics = classics;
    this.header = header;
    this.refreshTooter = refreshTooter;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is left detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.home_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from refresh layout to list, state container, classics, header and refresh
    // footer, and the message reports the earliest missing view in that order.
    missingId: {
      id = R.id.base_refresh_layout;
      SmartRefreshLayout baseRefreshLayout = rootView.findViewById(id);
      if (baseRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.classics;
      ClassicsHeader classics = rootView.findViewById(id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.header;
      MyTwoLevelHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.refresh_tooter;
      LRefreshFooter refreshTooter = rootView.findViewById(id);
      if (refreshTooter == null) {
        break missingId;
      }

      // No search is needed here because the root is this view; the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeRecommendLayoutBinding((LinearLayout) rootView, baseRefreshLayout,
          baseRefreshList, baseStateContainer, classics, header, refreshTooter, rootLayout);
    }
    // Reached only by a break, with id left at the lookup that returned null, and getResourceName
    // turns that id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
