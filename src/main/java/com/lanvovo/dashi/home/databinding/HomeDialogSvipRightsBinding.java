/*
 * Binds the SVIP rights dialog layout to final fields: a ConstraintLayout root, an avatar, a
 * background image and two texts. inflate builds the view from R.layout.home_dialog_svip_rights
 * and passes it to bind. bind checks four children by id and throws on the first one missing.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

/**
 * SVIP 权益弹窗的视图绑定对象类
 *
 */
public final class HomeDialogSvipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root here without a lookup.
   * clContainer and getRoot therefore return one view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LImageView ivAvatar;

  @NonNull
  public final ImageView ivSvipBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNickname;

  private HomeDialogSvipRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LImageView ivAvatar,
      @NonNull ImageView ivSvipBg, @NonNull TextView tvConfirm, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivSvipBg = ivSvipBg;
    this.tvConfirm = tvConfirm;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogSvipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogSvipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_dialog_svip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogSvipRightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id lookup, so it can never trigger the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookup order sets which id is reported. If both iv_avatar and tv_confirm are absent, only
      // iv_avatar appears in the message.
      id = R.id.iv_avatar;
      LImageView ivAvatar = (LImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_svip_bg;
      ImageView ivSvipBg = (ImageView) rootView.findViewById(id);
      if (ivSvipBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new HomeDialogSvipRightsBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivSvipBg, tvConfirm, tvNickname);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
