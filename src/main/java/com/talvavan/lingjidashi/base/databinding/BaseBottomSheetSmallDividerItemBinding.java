/*
 * Wraps the layout base_bottom_sheet_small_divider_item, a view with no named children. The
 * inflate overloads pass the inflated view to bind. bind only null-checks it, and getRoot()
 * returns it.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

/**
 * Holds only the root, so the binding serves as a typed handle for inflating and attaching this
 * divider.
 */
public final class BaseBottomSheetSmallDividerItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  private BaseBottomSheetSmallDividerItemBinding(@NonNull View rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSheetSmallDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetSmallDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the divider itself because attachToRoot is false. The optional addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_sheet_small_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetSmallDividerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup or cast happens, so any non-null View is accepted.
    return new BaseBottomSheetSmallDividerItemBinding(rootView);
  }
}
