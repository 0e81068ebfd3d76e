/*
 * Wraps the layout base_bottom_sheet_option_dialog, whose LinearLayout root holds a cancel
 * TextView, a title TextView and a BaseWheelView. Both inflate overloads feed bind. bind looks up
 * each child by id in a fixed order. It builds the binding only when every child is found, and
 * otherwise reports the first id that is missing.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.BaseWheelView;

public final class BaseBottomSheetOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final BaseWheelView wheelView;

  private BaseBottomSheetOptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView titleView,
      @NonNull BaseWheelView wheelView) {
    this.root = rootView;
    this.cancelView = cancelView;
    this.titleView = titleView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSheetOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root that bind expects. Attaching
    // afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_sheet_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetOptionDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path, with id still holding the id that failed.
    missingId: {
      // The lookups run in the order cancel, title, wheel_view, so only the first missing id is
      // reported.
      id = R.id.cancel;
      TextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      BaseWheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        // If cancel and title exist but wheel_view does not, id is R.id.wheel_view when this break
        // runs.
        break missingId;
      }

      // The root cast is checked only after every child is found, so a wrong root type fails here
      // with ClassCastException.
      return new BaseBottomSheetOptionDialogBinding((LinearLayout) rootView, cancelView, titleView,
          wheelView);
    }
    // Converts the numeric id into its resource name, such as one ending in wheel_view, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
