/*
 * Binds the permission dialog layout, a LinearLayout root with three image views, three titles and
 * a confirm text, to final fields. inflate builds the view from R.layout.home_dialog_permission
 * and hands the root to bind. bind looks up each child by id in a fixed order and either returns a
 * complete binding or throws on the first id it cannot find.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

/**
 * 权限的视图绑定对象类
 *
 */
public final class HomeDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final TextView vConfirm;

  /**
   * The parameter iamgeTitle is stored in the field imageTitle. bind passes the view found under
   * R.id.iamge_title, so the id and the field are spelled differently.
   */
  private HomeDialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iamgeTitle, @NonNull ImageView ivImage, @NonNull ImageView ivMic,
      @NonNull ImageView ivPhoto, @NonNull TextView micTitle, @NonNull TextView photoTitle,
      @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.imageTitle = iamgeTitle;
    this.ivImage = ivImage;
    this.ivMic = ivMic;
    this.ivPhoto = ivPhoto;
    this.micTitle = micTitle;
    this.photoTitle = photoTitle;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. The parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the failing id. A successful
    // pass never reaches the throw, because the block ends in a return.
    missingId: {
      id = R.id.iamge_title;
      TextView iamgeTitle = (TextView) rootView.findViewById(id);
      if (iamgeTitle == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = (ImageView) rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mic_title;
      TextView micTitle = (TextView) rootView.findViewById(id);
      if (micTitle == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = (TextView) rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.vConfirm;
      TextView vConfirm = (TextView) rootView.findViewById(id);
      if (vConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all seven children were found.
      return new HomeDialogPermissionBinding((LinearLayout) rootView, iamgeTitle, ivImage, ivMic,
          ivPhoto, micTitle, photoTitle, vConfirm);
    }
    // Resolves the failing id to its resource name for the message, for example one ending in
    // ":id/vConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
