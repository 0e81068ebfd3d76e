/*
 * Binds the views of layout base_status_container_with_topbar: a LinearLayout root holding a
 * FrameLayout content area and a StatusView, both found by ID. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass it to bind. bind can also be called on a view
 * inflated elsewhere. Unlike the plain status container, the content area here is a child of the
 * root, not the root itself.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

public final class BaseStatusContainerWithTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final StatusView baseState;

  private BaseStatusContainerWithTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull StatusView baseState) {
    this.root = rootView;
    this.baseContainer = baseContainer;
    this.baseState = baseState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseStatusContainerWithTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseStatusContainerWithTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from it without
    // attaching, and the manual addView keeps bind working on the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.base_status_container_with_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseStatusContainerWithTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names base_container
      // because it is checked first.
      id = R.id.base_container;
      FrameLayout baseContainer = rootView.findViewById(id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.base_state;
      StatusView baseState = rootView.findViewById(id);
      if (baseState == null) {
        break missingId;
      }

      return new BaseStatusContainerWithTopbarBinding((LinearLayout) rootView, baseContainer, baseState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
