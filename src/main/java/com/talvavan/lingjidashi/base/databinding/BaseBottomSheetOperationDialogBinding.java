/*
 * Wraps the layout base_bottom_sheet_operation_dialog, whose root is a RecyclerView used as the
 * operation list. Both inflate overloads hand the inflated root to bind. bind null-checks and
 * casts it, then stores that one object as both root and operationList, so setting an adapter on
 * operationList affects the root.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseBottomSheetOperationDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView operationList;

  private BaseBottomSheetOperationDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView operationList) {
    this.root = rootView;
    this.operationList = operationList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSheetOperationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetOperationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the RecyclerView itself; passing true would return parent and
    // make the cast in bind fail.
    View root = inflater.inflate(R.layout.base_bottom_sheet_operation_dialog, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetOperationDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a RecyclerView.
    RecyclerView operationList = (RecyclerView) rootView;

    return new BaseBottomSheetOperationDialogBinding((RecyclerView) rootView, operationList);
  }
}
