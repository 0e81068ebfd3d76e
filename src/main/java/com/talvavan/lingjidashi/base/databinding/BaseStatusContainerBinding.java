/*
 * Wraps the views of layout base_status_container in typed fields so callers skip repeated
 * lookups. Both inflate overloads funnel into bind, which can also wrap a tree inflated elsewhere.
 * The root FrameLayout doubles as baseContainer, so only the StatusView is looked up by ID.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

public final class BaseStatusContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final StatusView baseState;

  private BaseStatusContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull StatusView baseState) {
    this.root = rootView;
    this.baseContainer = baseContainer;
    this.baseState = baseState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseStatusContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseStatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root pointing at the layout itself rather
    // than at the parent. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.base_status_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when base_state is found. Casting rootView to FrameLayout throws
   * ClassCastException before any lookup if the root is another type.
   */
  @NonNull
  public static BaseStatusContainerBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    FrameLayout baseContainer = (FrameLayout) rootView;

    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.base_state;
      StatusView baseState = rootView.findViewById(id);
      if (baseState == null) {
        break missingId;
      }

      return new BaseStatusContainerBinding((FrameLayout) rootView, baseContainer, baseState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
