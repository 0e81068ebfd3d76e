/*
 * Binds a popup-menu divider item whose layout is a single view, so the root and the divider are
 * the same object. bind has no child lookups and only rejects a null view.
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

public final class BasePopupMenuDividerItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View divider;

  private BasePopupMenuDividerItemBinding(@NonNull View rootView, @NonNull View divider) {
    this.root = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BasePopupMenuDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopupMenuDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_popup_menu_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePopupMenuDividerItemBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" when given null. No id lookup
    // happens, so there is no missing-view exception.
    Objects.requireNonNull(rootView, "rootView");

    // The divider is the root itself, so both fields refer to one view.
    View divider = rootView;

    return new BasePopupMenuDividerItemBinding(rootView, divider);
  }
}
