/*
 * Binds a small divider layout, holding only its root view because the layout exposes no child
 * IDs. inflate creates the view and bind wraps it after a null check.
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

public final class BaseDividerSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseDividerSmallLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDividerSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back, then added to parent only when asked.
    View root = inflater.inflate(R.layout.base_divider_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDividerSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDividerSmallLayoutBinding bind(@NonNull View rootView) {
    // Accepts any non-null view, because nothing inside it is looked up. A null throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new BaseDividerSmallLayoutBinding(rootView);
  }
}
