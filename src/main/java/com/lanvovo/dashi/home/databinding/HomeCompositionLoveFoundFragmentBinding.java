/*
 * Holds typed references to the views of the layout home_composition_love_found_fragment. inflate
 * builds the view tree from that resource and passes its root to bind. bind finds each required
 * child by id, wraps the two included sub-layouts in their own bindings, and returns one object
 * that keeps every reference. The root is a StatusView, and the same object is returned by getRoot
 * and held in stateContainer. The fields never change after construction, so the layout and bind
 * must agree on every id and view class.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.databinding.BaseTopBarBinding;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeCompositionLoveFoundFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final RecyclerView baseRefreshList;

  @NonNull
  public final StatusView stateContainer;

  @NonNull
  public final ImageView del;

  /**
   * Binding for the view with id founding_page, built by
   * HomeCompositionLoveFoundingPageBinding.bind. Its avatar, title and animation views are reached
   * through this object and are not fields of this class.
   */
  @NonNull
  public final HomeCompositionLoveFoundingPageBinding foundingPage;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView remainCount;

  @NonNull
  public final ConstraintLayout resultPage;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Built from the view with id vTobBar, not from an id named after this field. The layout must
   * keep that exact id or bind throws.
   */
  @NonNull
  public final BaseTopBarBinding topBar;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private HomeCompositionLoveFoundFragmentBinding(@NonNull StatusView rootView,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView stateContainer, @NonNull ImageView del,
      @NonNull HomeCompositionLoveFoundingPageBinding foundingPage, @NonNull ImageView like,
      @NonNull TextView remainCount, @NonNull ConstraintLayout resultPage,
      @NonNull TextView title, @NonNull FrameLayout topLayout, @NonNull BaseTopBarBinding topBar) {
    this.root = rootView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.baseRefreshList = baseRefreshList;
    this.stateContainer = stateContainer;
    this.del = del;
    this.foundingPage = foundingPage;
    this.like = like;
    this.remainCount = remainCount;
    this.resultPage = resultPage;
    this.title = title;
    this.topLayout = topLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static HomeCompositionLoveFoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionLoveFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done by addView below only when asked, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.home_composition_love_found_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionLoveFoundFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each findViewById searches the whole subtree under rootView. A view that has the expected id
    // but a different class is not caught by a break: the cast throws ClassCastException.
    missingId: {
      id = R.id.base_refresh_layout;
      SmartRefreshLayout baseRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (baseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_refresh_list;
      RecyclerView baseRefreshList = (RecyclerView) rootView.findViewById(id);
      if (baseRefreshList == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is the state container. A root of another
      // class fails this cast.
      StatusView stateContainer = (StatusView) rootView;

      id = R.id.del;
      ImageView del = (ImageView) rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.founding_page;
      View foundingPage = rootView.findViewById(id);
      if (foundingPage == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. It throws its own missing-view
      // exception before this method checks any of the later ids.
      HomeCompositionLoveFoundingPageBinding binding_foundingPage = HomeCompositionLoveFoundingPageBinding.bind(foundingPage);

      id = R.id.like;
      ImageView like = (ImageView) rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.remain_count;
      TextView remainCount = (TextView) rootView.findViewById(id);
      if (remainCount == null) {
        break missingId;
      }

      id = R.id.result_page;
      ConstraintLayout resultPage = (ConstraintLayout) rootView.findViewById(id);
      if (resultPage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = (FrameLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vTobBar;
      View vTobBar = rootView.findViewById(id);
      if (vTobBar == null) {
        break missingId;
      }
      BaseTopBarBinding binding_vTobBar = BaseTopBarBinding.bind(vTobBar);

      // Reached only when all nine lookups have found a view.
      return new HomeCompositionLoveFoundFragmentBinding((StatusView) rootView, baseRefreshLayout,
          baseRefreshList, stateContainer, del, binding_foundingPage, like, remainCount,
          resultPage, title, topLayout, binding_vTobBar);
    }
    // getResourceName turns the numeric id into the form package:id/entry. A missing title, for
    // example, yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
