/*
 * Binds a layout whose root LinearLayout is itself the header container and holds one ImageView
 * looked up by id. inflate builds a new root, optionally adds it to a parent, and hands it to
 * bind. bind returns the typed references, or throws a NullPointerException naming the missing id.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseHeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerLoading;

  @NonNull
  public final LinearLayout headerLoadingView;

  private BaseHeaderViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerLoading, @NonNull LinearLayout headerLoadingView) {
    this.rootView = rootView;
    this.headerLoading = headerLoading;
    this.headerLoadingView = headerLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view; the add is done below only on request.
    View root = inflater.inflate(R.layout.base_header_view_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeaderViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_loading;
      ImageView headerLoading = rootView.findViewById(id);
      if (headerLoading == null) {
        break missingId;
      }

      // The root itself serves as this field, so headerLoadingView and getRoot refer to the same
      // object; a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout headerLoadingView = (LinearLayout) rootView;

      return new BaseHeaderViewLayoutBinding((LinearLayout) rootView, headerLoading,
          headerLoadingView);
    }
    // Only the header_loading lookup can fail, so any message from this point names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
