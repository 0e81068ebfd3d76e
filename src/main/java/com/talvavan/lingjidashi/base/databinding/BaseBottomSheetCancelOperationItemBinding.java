/*
 * Wraps the layout base_bottom_sheet_cancel_operation_item, whose root is a single TextView, so
 * callers get typed access to it. Both inflate overloads end in bind, which rejects a null root
 * and casts it. The same view object is returned by getRoot() and exposed as nameView.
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

public final class BaseBottomSheetCancelOperationItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView nameView;

  private BaseBottomSheetCancelOperationItemBinding(@NonNull TextView rootView,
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
  public static BaseBottomSheetCancelOperationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetCancelOperationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.base_bottom_sheet_cancel_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetCancelOperationItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView nameView = (TextView) rootView;

    return new BaseBottomSheetCancelOperationItemBinding((TextView) rootView, nameView);
  }
}
