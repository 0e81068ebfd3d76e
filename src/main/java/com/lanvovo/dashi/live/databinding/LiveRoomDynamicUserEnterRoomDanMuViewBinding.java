/*
 * Holds typed references to the seven views of the live_room_dynamic_user_enter_room_dan_mu_view
 * layout, under a ConstraintLayout root. inflate builds the tree, optionally attaches it to a
 * parent and passes the root to bind. bind looks up each ID in order and returns a binding only
 * when all seven are found. Otherwise it throws with the resource name of the first missing ID.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class LiveRoomDynamicUserEnterRoomDanMuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as LImageView, so the view under avatar2 must be that class, or bind fails with a
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LImageView avatar2;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final ImageView vipBg;

  private LiveRoomDynamicUserEnterRoomDanMuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull LImageView avatar2, @NonNull FrameLayout bg,
      @NonNull ImageView ivBg, @NonNull TextView tip, @NonNull TextView tip2,
      @NonNull ImageView vipBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.bg = bg;
    this.ivBg = ivBg;
    this.tip = tip;
    this.tip2 = tip2;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDynamicUserEnterRoomDanMuViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDynamicUserEnterRoomDanMuViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the layout root; parent still supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.live_room_dynamic_user_enter_room_dan_mu_view, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDynamicUserEnterRoomDanMuViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run from avatar first to vip_bg last. With several IDs missing, only the first in
    // that order is named.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar2;
      LImageView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.bg;
      FrameLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      ImageView vipBg = rootView.findViewById(id);
      if (vipBg == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only once all seven views are found; a root of another class
      // fails here rather than in the missing-view path.
      return new LiveRoomDynamicUserEnterRoomDanMuViewBinding((ConstraintLayout) rootView, avatar,
          avatar2, bg, ivBg, tip, tip2, vipBg);
    }
    // id still holds the ID whose lookup returned null, and getResourceName converts it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
