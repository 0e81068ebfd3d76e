/*
 * Wraps the layout base_bottom_sheet_operation_item, a single TextView that shows an operation's
 * name. Both inflate overloads lead to bind. bind null-checks the root, casts it to TextView, and
 * uses that one view as both root and nameView.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseBottomSheetOperationItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView nameView;

  private BaseBottomSheetOperationItemBinding(@NonNull TextView rootView,
      @NonNull TextView nameView) {
    this.root = rootView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSheetOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item's own root; attaching afterward
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_sheet_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetOperationItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a TextView.
    TextView nameView = (TextView) rootView;

    return new BaseBottomSheetOperationItemBinding((TextView) rootView, nameView);
  }
}
