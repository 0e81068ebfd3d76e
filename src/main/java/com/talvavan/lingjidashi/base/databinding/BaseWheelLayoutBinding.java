/*
 * Binds the base_wheel_layout, a LinearLayout root containing a single DataPickerView found by id.
 * The inflate methods hand the new root to bind, which throws if the picker is missing, so a
 * constructed binding always holds both the root and the picker.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.DataPickerView;

/**
 * A view binding for the base_wheel_layout layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_wheel_layout.xml layout file.
 */
public final class BaseWheelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataPickerView dataPickerView;

  private BaseWheelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DataPickerView dataPickerView) {
    this.rootView = rootView;
    this.dataPickerView = dataPickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWheelLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here so that inflate returns the layout root
    // itself; addView attaches it when requested and fails if the parent is null.
    View root = inflater.inflate(R.layout.base_wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseWheelLayoutBinding bind(@NonNull View rootView) {
    // With one required child, a single lookup and direct null check replace the labeled block
    // used in bindings with several children.
    int id = R.id.data_picker_view;
    DataPickerView dataPickerView = rootView.findViewById(id);
    if (dataPickerView == null) {
      // The id is resolved to its package:id/name string so the exception tells which view is
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing picker is reported first; a root that is
    // not a LinearLayout then throws ClassCastException.
    return new BaseWheelLayoutBinding((LinearLayout) rootView, dataPickerView);
  }
}
