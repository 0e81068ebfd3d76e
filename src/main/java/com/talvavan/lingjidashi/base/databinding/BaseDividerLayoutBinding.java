/*
 * Binds a plain divider layout whose only exposed view is its root. inflate builds the view tree
 * and passes the result to bind, which wraps it after a null check.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

import java.util.Objects;

public final class BaseDividerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseDividerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the return value is the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.base_divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDividerLayoutBinding bind(@NonNull View rootView) {
    // The only validation for this layout: there are no child IDs to look up, so any non-null view
    // is accepted as the root.
    Objects.requireNonNull(rootView, "rootView");

    return new BaseDividerLayoutBinding(rootView);
  }
}
