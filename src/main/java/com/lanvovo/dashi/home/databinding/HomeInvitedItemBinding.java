/*
 * Holds the child views of one home_invited_item row: the avatar background, avatar, avatar
 * decoration, sex icon, and text views for the nickname and two invite labels. inflate creates the
 * layout and passes its root to bind, which finds the seven required ids in order and throws
 * naming the first missing one. Fields are final and set only by the private constructor, so a
 * built instance always has every view.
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

public final class HomeInvitedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final LImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarWear;

  @NonNull
  public final ImageView ivInviteSex;

  @NonNull
  public final TextView tvHasInvited;

  @NonNull
  public final TextView tvInviteCompound;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private: only bind calls it, after every argument has been found under the same root.
   */
  private HomeInvitedItemBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarBg,
      @NonNull LImageView ivAvatar, @NonNull ImageView ivAvatarWear, @NonNull ImageView ivInviteSex,
      @NonNull TextView tvHasInvited, @NonNull TextView tvInviteCompound,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarWear = ivAvatarWear;
    this.ivInviteSex = ivInviteSex;
    this.tvHasInvited = tvHasInvited;
    this.tvInviteCompound = tvInviteCompound;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInvitedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInvitedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply parent-derived layout
    // params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.home_invited_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInvitedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id first. For example, a break after the tv_has_invited lookup leaves id
    // equal to R.id.tv_has_invited for the message below.
    missingId: {
      id = R.id.avatar_bg;
      View avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_wear;
      ImageView ivAvatarWear = rootView.findViewById(id);
      if (ivAvatarWear == null) {
        break missingId;
      }

      id = R.id.iv_invite_sex;
      ImageView ivInviteSex = rootView.findViewById(id);
      if (ivInviteSex == null) {
        break missingId;
      }

      id = R.id.tv_has_invited;
      TextView tvHasInvited = rootView.findViewById(id);
      if (tvHasInvited == null) {
        break missingId;
      }

      id = R.id.tv_invite_compound;
      TextView tvInviteCompound = rootView.findViewById(id);
      if (tvInviteCompound == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is the last step and throws
      // ClassCastException otherwise.
      return new HomeInvitedItemBinding((ConstraintLayout) rootView, avatarBg, ivAvatar,
          ivAvatarWear, ivInviteSex, tvHasInvited, tvInviteCompound, tvNickname);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
