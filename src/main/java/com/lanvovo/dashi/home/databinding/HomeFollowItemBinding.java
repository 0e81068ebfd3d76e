/*
 * Binds one follow-list row, a ConstraintLayout root, to final fields for the avatar, its
 * container, live-state views and texts. inflate builds the row from R.layout.home_follow_item and
 * passes the root to bind. bind looks up seven children in a fixed order, returning a complete
 * binding or throwing on the first missing id. A list holder can bind each row once and then reach
 * children through the fields without further searches.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

/**
 * 关注列表条目的视图绑定对象类
 *
 */
public final class HomeFollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final TextView consult;

  @NonNull
  public final FrameLayout flAvatarContainer;

  /**
   * A Lottie animation view bound under R.id.livingAnim. The cast in bind fails if the layout
   * declares another class for that id.
   */
  @NonNull
  public final LottieAnimationView livingAnim;

  @NonNull
  public final TextView name;

  @NonNull
  public final BaseLiveRoomAnim status;

  @NonNull
  public final TextView tvLivingTip;

  private HomeFollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView avatar,
      @NonNull TextView consult, @NonNull FrameLayout flAvatarContainer,
      @NonNull LottieAnimationView livingAnim, @NonNull TextView name,
      @NonNull BaseLiveRoomAnim status, @NonNull TextView tvLivingTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.consult = consult;
    this.flAvatarContainer = flAvatarContainer;
    this.livingAnim = livingAnim;
    this.name = name;
    this.status = status;
    this.tvLivingTip = tvLivingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params from the list
    // container while still returning the row root. If the inflater attached it, it would return
    // the parent instead. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFollowItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the first missing child's id. For
    // example, if avatar, consult and flAvatarContainer are found but livingAnim is absent, the
    // remaining three are never searched.
    missingId: {
      id = R.id.avatar;
      RCImageView avatar = (RCImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.consult;
      TextView consult = (TextView) rootView.findViewById(id);
      if (consult == null) {
        break missingId;
      }

      id = R.id.flAvatarContainer;
      FrameLayout flAvatarContainer = (FrameLayout) rootView.findViewById(id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.livingAnim;
      LottieAnimationView livingAnim = (LottieAnimationView) rootView.findViewById(id);
      if (livingAnim == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      // A mismatched view class under R.id.status throws ClassCastException here, not the
      // missing-id exception.
      BaseLiveRoomAnim status = (BaseLiveRoomAnim) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvLivingTip;
      TextView tvLivingTip = (TextView) rootView.findViewById(id);
      if (tvLivingTip == null) {
        break missingId;
      }

      // Requires the row root to be a ConstraintLayout, otherwise ClassCastException after all
      // children were found.
      return new HomeFollowItemBinding((ConstraintLayout) rootView, avatar, consult,
          flAvatarContainer, livingAnim, name, status, tvLivingTip);
    }
    // Converts the failing id to a "package:id/name" string for the message, such as one ending in
    // ":id/tvLivingTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
