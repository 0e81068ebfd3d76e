/*
 * Binds a layout whose root is a ConstraintLayout holding one text view, exposed as tvSpace.
 * inflate creates the view tree and passes it to bind. bind finds tv_space by ID and throws if it
 * is absent, otherwise it wraps the root and that view.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseEmptySpaceViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSpace;

  private BaseEmptySpaceViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptySpaceViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.base_empty_space_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptySpaceViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptySpaceViewItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break out of this block always means tv_space was not found, so the
    // message below names tv_space.
    missingId: {
      id = R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookup has succeeded.
      return new BaseEmptySpaceViewItemBinding((ConstraintLayout) rootView, tvSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
