/*
 * Wraps the root of the home_list_item_error layout, which has no child views bound, so the holder
 * exposes only getRoot.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;

import java.util.Objects;

public final class HomeListItemErrorBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  private HomeListItemErrorBinding(@NonNull RCRelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_list_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, this check replaces the missing-ID path of the other bindings: a null
    // root throws NullPointerException with message rootView, and a root that is not an
    // RCRelativeLayout fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new HomeListItemErrorBinding((RCRelativeLayout) rootView);
  }
}
