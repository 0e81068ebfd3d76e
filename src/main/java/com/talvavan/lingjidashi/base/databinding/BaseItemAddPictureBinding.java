/*
 * Binds a ConstraintLayout-rooted item that holds a picture view and a delete control, both found
 * by id. inflate builds the root, attaches it to the parent if asked, and delegates to bind. bind
 * resolves both views or throws a NullPointerException that names the first id it cannot find.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.talvavan.lingjidashi.base.R;

public final class BaseItemAddPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deletePicture;

  /**
   * RCImageView comes from the com.gcssloop widget library, so the view with this id in the layout
   * must be of that type for the lookup to succeed.
   */
  @NonNull
  public final RCImageView picture;

  private BaseItemAddPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deletePicture, @NonNull RCImageView picture) {
    this.rootView = rootView;
    this.deletePicture = deletePicture;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemAddPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent shape the layout params; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.base_item_add_picture, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemAddPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemAddPictureBinding bind(@NonNull View rootView) {
    int id;
    // delete_picture is checked before picture, so when both are absent the message names
    // delete_picture.
    missingId: {
      id = R.id.delete_picture;
      ImageView deletePicture = rootView.findViewById(id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.picture;
      RCImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after both ids were found.
      return new BaseItemAddPictureBinding((ConstraintLayout) rootView, deletePicture, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
