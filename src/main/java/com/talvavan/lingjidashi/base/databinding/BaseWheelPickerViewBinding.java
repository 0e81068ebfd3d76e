/*
 * Binds the base_wheel_picker_view layout, a LinearLayout root with a confirm button, a
 * LinearLayout found by the id root, and three WheelView controls located by id. Inflation always
 * goes through bind, which searches for every child and throws on the first missing one, so a
 * constructed binding holds all six views. The rootLayout field comes from an id lookup, separate
 * from the rootView field set from the inflated root.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

import oms.mmc.widget.WheelView;

/**
 * A view binding for the base_wheel_picker_view layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_wheel_picker_view.xml layout file.
 */
public final class BaseWheelPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WheelView cityWheel;

  @NonNull
  public final WheelView countyWheel;

  @NonNull
  public final WheelView provinceWheel;

  private BaseWheelPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout rootLayout, @NonNull WheelView cityWheel,
      @NonNull WheelView countyWheel, @NonNull WheelView provinceWheel) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.cityWheel = cityWheel;
    this.countyWheel = countyWheel;
    this.provinceWheel = provinceWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWheelPickerViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root its layout params and returns the
    // root itself; attaching is done by addView only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_wheel_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWheelPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseWheelPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order bt_confirm, root, wv_city, wv_county, wv_province, and a null
    // result breaks out with id set to the view just searched; if wv_city and wv_province are both
    // missing, the message names wv_city.
    missingId: {
      id = R.id.bt_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this lookup can match the inflated
      // root or a descendant, whichever carries the id.
      id = R.id.root;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.wv_city;
      WheelView cityWheel = rootView.findViewById(id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.wv_county;
      WheelView countyWheel = rootView.findViewById(id);
      if (countyWheel == null) {
        break missingId;
      }

      id = R.id.wv_province;
      WheelView provinceWheel = rootView.findViewById(id);
      if (provinceWheel == null) {
        break missingId;
      }

      // The constructor takes the wheels in city, county, province order, which differs from the
      // lookup order, so arguments must be matched by name when editing.
      return new BaseWheelPickerViewBinding((LinearLayout) rootView, confirmButton, rootLayout,
          cityWheel, countyWheel, provinceWheel);
    }
    // The id left by the failed lookup is turned into its package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
