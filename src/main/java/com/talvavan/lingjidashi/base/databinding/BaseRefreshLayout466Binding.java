/*
 * Inflates or binds the base_refresh_layout_466 layout and exposes five children of its
 * LinearLayout root as fields: a SmartRefreshLayout, a RecyclerView, a StatusView, a plain View
 * and a FrameLayout. The inflate overloads create the tree and hand it to bind. bind checks the
 * five children in a fixed order and throws on the first one missing. Callers that already hold an
 * inflated view can call bind directly.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BaseRefreshLayout466Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final RecyclerView baseRefreshList;

  @NonNull
  public final StatusView baseStateContainer;

  /**
   * Looked up by R.id.top_container and typed only as View, while topContainerFrame below comes
   * from the separate id top_container2.
   */
  @NonNull
  public final View topContainer;

  @NonNull
  public final FrameLayout topContainerFrame;

  private BaseRefreshLayout466Binding(@NonNull LinearLayout root,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView baseStateContainer, @NonNull View topContainer,
      @NonNull FrameLayout topContainerFrame) {
    this.root = root;
    this.baseRefreshLayout = baseRefreshLayout;
    this.baseRefreshList = baseRefreshList;
    this.baseStateContainer = baseStateContainer;
    this.topContainer = topContainer;
    this.topContainerFrame = topContainerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseRefreshLayout466Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshLayout466Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here and addView attaches afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_refresh_layout_466, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshLayout466Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // The lookups run in the order refresh layout, list, state container, top container, frame,
    // and id is set before each one; if only top_container2 is absent, id equals
    // R.id.top_container2 when the block is left.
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

      id = R.id.top_container;
      View topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_container2;
      FrameLayout topContainerFrame = rootView.findViewById(id);
      if (topContainerFrame == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, and the cast of the root to LinearLayout
      // throws ClassCastException for any other root type.
      return new BaseRefreshLayout466Binding((LinearLayout) rootView, baseRefreshLayout,
          baseRefreshList, baseStateContainer, topContainer, topContainerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
