/*
 * Binds the home_common_fm_item layout: either inflate overload inflates it and passes the root to
 * bind, which looks up seven child views by id and stores them with the ConstraintLayout root in
 * final fields. bind is the only caller of the private constructor, so a returned binding never
 * holds a null view. A missing id ends in NullPointerException instead. Callers read the public
 * fields directly and use getRoot as the view to show.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;

public final class HomeCommonFmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fmName;

  @NonNull
  public final RCImageView image;

  @NonNull
  public final RCImageView imageForground;

  @NonNull
  public final View line;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final RCImageView subImage;

  @NonNull
  public final TextView time;

  private HomeCommonFmItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fmName,
      @NonNull RCImageView image, @NonNull RCImageView imageForground, @NonNull View line,
      @NonNull TextView playCount, @NonNull RCImageView subImage, @NonNull TextView time) {
    this.rootView = rootView;
    this.fmName = fmName;
    this.image = image;
    this.imageForground = imageForground;
    this.line = line;
    this.playCount = playCount;
    this.subImage = subImage;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCommonFmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommonFmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, not the parent. A
    // non-null parent still supplies layout params, and attaching is done by hand below. parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_common_fm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommonFmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fm_name;
      // findViewById searches rootView and its descendants. A view with this id but another class
      // fails with ClassCastException, not the missing-id error.
      TextView fmName = rootView.findViewById(id);
      if (fmName == null) {
        break missingId;
      }

      id = R.id.image;
      RCImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_forground;
      RCImageView imageForground = rootView.findViewById(id);
      if (imageForground == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.sub_image;
      RCImageView subImage = rootView.findViewById(id);
      if (subImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new HomeCommonFmItemBinding((ConstraintLayout) rootView, fmName, image,
          imageForground, line, playCount, subImage, time);
    }
    // id still holds the last id tried, which is the missing one: with fm_name found and image
    // absent, the message names R.id.image's resource. Checks stop at the first absence, so only
    // one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
