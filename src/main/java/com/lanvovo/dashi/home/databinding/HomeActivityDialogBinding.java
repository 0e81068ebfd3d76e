/*
 * Binds the activity dialog layout, whose FrameLayout root holds an RCImageView and two text views
 * named minute and second. inflate produces the tree, and bind resolves those views or throws,
 * naming the first ID it cannot find.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;

public final class HomeActivityDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView actImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView second;

  private HomeActivityDialogBinding(@NonNull FrameLayout rootView, @NonNull RCImageView actImage,
      @NonNull FrameLayout container, @NonNull TextView minute, @NonNull TextView second) {
    this.rootView = rootView;
    this.actImage = actImage;
    this.container = container;
    this.minute = minute;
    this.second = second;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root afterwards, so the binding's root is the inflated layout
   * itself rather than the parent.
   */
  @NonNull
  public static HomeActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id still set to the
    // ID that failed, and the lines after the block report it.
    missingId: {
      id = R.id.act_image;
      RCImageView actImage = rootView.findViewById(id);
      if (actImage == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout, not a child found by ID, so it is the same
      // object getRoot() returns.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.minute;
      TextView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      return new HomeActivityDialogBinding((FrameLayout) rootView, actImage, container, minute,
          second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
