/*
 * Wraps the base_confirm_single_dialog layout, exposing its root LinearLayout plus a confirm text,
 * a close image and two title texts as final fields. Both inflate overloads end in bind, which
 * resolves every child by id and passes them to the private constructor, so an instance only
 * exists once all four views were found.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseConfirmSingleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView officalTitle;

  @NonNull
  public final TextView title;

  private BaseConfirmSingleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView ivClose, @NonNull TextView officalTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivClose = ivClose;
    this.officalTitle = officalTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout parameters; the real attach
    // is the addView below, which throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.base_confirm_single_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmSingleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so the first null breaks out with the id that
    // failed, for example R.id.iv_close when the close image is absent, and later ids are never
    // searched.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      return new BaseConfirmSingleDialogBinding((LinearLayout) rootView, confirm, ivClose,
          officalTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
