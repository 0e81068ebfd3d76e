/*
 * Wraps the layout base_bottom_sheet_divider_item, whose root is the divider view itself. The
 * inflate overloads pass the inflated view to bind. bind only checks it for null and stores it as
 * both root and divider, so no type cast can fail here.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseBottomSheetDividerItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View divider;

  private BaseBottomSheetDividerItemBinding(@NonNull View rootView, @NonNull View divider) {
    this.root = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSheetDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. The optional addView attaches
    // it afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_sheet_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetDividerItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because nothing is looked up or cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the divider, so any View type is accepted as root.
    View divider = rootView;

    return new BaseBottomSheetDividerItemBinding(rootView, divider);
  }
}
