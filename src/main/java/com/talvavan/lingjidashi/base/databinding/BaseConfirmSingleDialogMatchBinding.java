/*
 * Binds the base_confirm_single_dialog_match layout: its root LinearLayout and three text views,
 * confirm, officalTitle and title, held in final fields. inflate creates the view tree and hands
 * it to bind, while bind alone serves an already inflated view; either way the private constructor
 * runs only after all three lookups succeed.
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

public final class BaseConfirmSingleDialogMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView officalTitle;

  @NonNull
  public final TextView title;

  private BaseConfirmSingleDialogMatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirm, @NonNull TextView officalTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.officalTitle = officalTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmSingleDialogMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmSingleDialogMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attachment happens
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_confirm_single_dialog_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmSingleDialogMatchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirm, offical_title, title, and the first one returning null
    // exits this block with its id still in id.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.offical_title;
      TextView officalTitle = rootView.findViewById(id);
      if (officalTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when bind is handed a root that is not a
      // LinearLayout.
      return new BaseConfirmSingleDialogMatchBinding((LinearLayout) rootView, confirm, officalTitle,
          title);
    }
    // Turns the failing id into its full resource name, in package:id/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
