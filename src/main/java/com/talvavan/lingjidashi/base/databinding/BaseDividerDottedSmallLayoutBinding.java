/*
 * Binds a divider layout that has no child views with IDs, so the binding holds only its root.
 * inflate creates the view and passes it to bind, which checks only that the root is non-null.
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

public final class BaseDividerDottedSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseDividerDottedSmallLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the view is added to parent manually, so parent must then be
   * non-null.
   */
  @NonNull
  public static BaseDividerDottedSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_divider_dotted_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDividerDottedSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDividerDottedSmallLayoutBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is rootView, since there are no child
    // lookups to catch a bad argument.
    Objects.requireNonNull(rootView, "rootView");

    return new BaseDividerDottedSmallLayoutBinding(rootView);
  }
}
