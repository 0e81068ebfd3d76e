/*
 * Binds the base_wheel_view_dialog layout, a FrameLayout root with a single WheelDataView found by
 * id. Both inflate methods finish in bind, which throws if that view is absent, so a constructed
 * binding always has the root and the data view.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

/**
 * A view binding for the base_wheel_view_dialog layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_wheel_view_dialog.xml layout file.
 */
public final class BaseWheelViewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelDataView wheelDataView;

  private BaseWheelViewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull WheelDataView wheelDataView) {
    this.rootView = rootView;
    this.wheelDataView = wheelDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWheelViewDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params and keeps inflate
    // returning this layout's root; addView then attaches it, and a null parent fails there if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_wheel_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWheelViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseWheelViewDialogBinding bind(@NonNull View rootView) {
    // One required child means one lookup with an immediate null check, instead of the labeled
    // block used when several children are searched.
    int id = R.id.wheel_data_view;
    WheelDataView wheelDataView = rootView.findViewById(id);
    if (wheelDataView == null) {
      // getResourceName produces the package:id/name form of the id, so the error message
      // identifies the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast happens only after the child is found, so a missing child is reported
    // before a wrong root type throws ClassCastException.
    return new BaseWheelViewDialogBinding((FrameLayout) rootView, wheelDataView);
  }
}
