/*
 * Holds the child views of one home_friend_list_item row: the avatar, avatar decoration, sex icon
 * and several text views, found once so callers can fill them without further lookups. The inflate
 * overloads inflate the layout and delegate to bind. bind checks the eight required ids in order
 * and throws naming the first one that is missing. All references are final and set only through
 * the private constructor.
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
 * Each public field points into the same view hierarchy that getRoot returns.
 */
public final class HomeFriendListItemBinding implements ViewBinding {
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
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvInviteCompound;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTip;

  private HomeFriendListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarBg,
      @NonNull LImageView ivAvatar, @NonNull ImageView ivAvatarWear, @NonNull ImageView ivInviteSex,
      @NonNull TextView tvCountDown, @NonNull TextView tvInviteCompound,
      @NonNull TextView tvNickname, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarWear = ivAvatarWear;
    this.ivInviteSex = ivInviteSex;
    this.tvCountDown = tvCountDown;
    this.tvInviteCompound = tvInviteCompound;
    this.tvNickname = tvNickname;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-derived layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFriendListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order matters only for the error. If both tv_nickname and tv_tip are missing, the
    // exception names tv_nickname because it is checked first.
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

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new HomeFriendListItemBinding((ConstraintLayout) rootView, avatarBg, ivAvatar,
          ivAvatarWear, ivInviteSex, tvCountDown, tvInviteCompound, tvNickname, tvTip);
    }
    // Resolves the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
