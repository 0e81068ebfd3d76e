/*
 * Binds the home_fragment_composition_tool layout. Its ConstraintLayout root holds background
 * views, several images, a ConstraintLayout Group, an LImageView avatar, many text labels and two
 * sub-layouts wrapped in their own bindings. inflate passes the new tree to bind, which looks up
 * twenty-one IDs in a fixed order. The status_bar and top_bar views are handed to
 * BaseFakeStatusBarViewBinding.bind and BaseTopBarBinding.bind as soon as each is found. bind
 * calls the private constructor only after every lookup succeeds, and each public field is
 * assigned exactly once there.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.databinding.BaseFakeStatusBarViewBinding;
import com.talvavan.lingjidashi.base.databinding.BaseTopBarBinding;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

/**
 * 合盘工具
 */
public final class HomeFragmentCompositionToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomViewBg;

  /**
   * A ConstraintLayout Group is a helper that applies changes such as visibility to all the views
   * it references. Toggling groupShare therefore affects those views together, not a single
   * widget.
   */
  @NonNull
  public final Group groupShare;

  @NonNull
  public final View heartbeatAlloyPlateBg;

  @NonNull
  public final LImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlaySkill;

  @NonNull
  public final ImageView ivStartCompound;

  @NonNull
  public final View matchingAlloyPlateBg;

  /**
   * Holds the binding built from the view with ID status_bar, not the view itself. Its children
   * are reached through this object rather than through further lookups on this layout's root.
   */
  @NonNull
  public final BaseFakeStatusBarViewBinding statusBar;

  @NonNull
  public final BaseTopBarBinding topBar;

  @NonNull
  public final TextView tvAlloyPlateOrMessage;

  @NonNull
  public final TextView tvHeartbeatAlloyPlateRemainCount;

  @NonNull
  public final TextView tvHeartbeatAlloyPlateTip1;

  @NonNull
  public final TextView tvHeartbeatAlloyPlateTip2;

  @NonNull
  public final TextView tvInviteCompoundTip;

  @NonNull
  public final TextView tvMatchingAlloyPlateRemainCount;

  @NonNull
  public final TextView tvMatchingAlloyPlateTip1;

  @NonNull
  public final TextView tvMatchingAlloyPlateTip2;

  @NonNull
  public final TextView tvOwnName;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final View viewOwn;

  private HomeFragmentCompositionToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewBg, @NonNull Group groupShare, @NonNull View heartbeatAlloyPlateBg,
      @NonNull LImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivPlaySkill,
      @NonNull ImageView ivStartCompound, @NonNull View matchingAlloyPlateBg,
      @NonNull BaseFakeStatusBarViewBinding statusBar, @NonNull BaseTopBarBinding topBar,
      @NonNull TextView tvAlloyPlateOrMessage,
      @NonNull TextView tvHeartbeatAlloyPlateRemainCount,
      @NonNull TextView tvHeartbeatAlloyPlateTip1,
      @NonNull TextView tvHeartbeatAlloyPlateTip2, @NonNull TextView tvInviteCompoundTip,
      @NonNull TextView tvMatchingAlloyPlateRemainCount,
      @NonNull TextView tvMatchingAlloyPlateTip1,
      @NonNull TextView tvMatchingAlloyPlateTip2, @NonNull TextView tvOwnName,
      @NonNull TextView tvUnreadCount, @NonNull View viewOwn) {
    this.rootView = rootView;
    this.bottomViewBg = bottomViewBg;
    this.groupShare = groupShare;
    this.heartbeatAlloyPlateBg = heartbeatAlloyPlateBg;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivPlaySkill = ivPlaySkill;
    this.ivStartCompound = ivStartCompound;
    this.matchingAlloyPlateBg = matchingAlloyPlateBg;
    this.statusBar = statusBar;
    this.topBar = topBar;
    this.tvAlloyPlateOrMessage = tvAlloyPlateOrMessage;
    this.tvHeartbeatAlloyPlateRemainCount = tvHeartbeatAlloyPlateRemainCount;
    this.tvHeartbeatAlloyPlateTip1 = tvHeartbeatAlloyPlateTip1;
    this.tvHeartbeatAlloyPlateTip2 = tvHeartbeatAlloyPlateTip2;
    this.tvInviteCompoundTip = tvInviteCompoundTip;
    this.tvMatchingAlloyPlateRemainCount = tvMatchingAlloyPlateRemainCount;
    this.tvMatchingAlloyPlateTip1 = tvMatchingAlloyPlateTip1;
    this.tvMatchingAlloyPlateTip2 = tvMatchingAlloyPlateTip2;
    this.tvOwnName = tvOwnName;
    this.tvUnreadCount = tvUnreadCount;
    this.viewOwn = viewOwn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCompositionToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCompositionToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the root's layout attributes relative to
    // that parent without adding it. The explicit addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.home_fragment_composition_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCompositionToolBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow this fixed order, so when more than one view is absent the message names
      // the earliest. For example, with iv_bg and view_own both missing, the error reports iv_bg,
      // because the block is left at the iv_bg check.
      id = R.id.bottom_view_bg;
      View bottomViewBg = rootView.findViewById(id);
      if (bottomViewBg == null) {
        break missingId;
      }

      id = R.id.group_share;
      Group groupShare = rootView.findViewById(id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.heartbeat_alloy_plate_bg;
      View heartbeatAlloyPlateBg = rootView.findViewById(id);
      if (heartbeatAlloyPlateBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_play_skill;
      ImageView ivPlaySkill = rootView.findViewById(id);
      if (ivPlaySkill == null) {
        break missingId;
      }

      id = R.id.iv_start_compound;
      ImageView ivStartCompound = rootView.findViewById(id);
      if (ivStartCompound == null) {
        break missingId;
      }

      id = R.id.matching_alloy_plate_bg;
      View matchingAlloyPlateBg = rootView.findViewById(id);
      if (matchingAlloyPlateBg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // This view is passed to BaseFakeStatusBarViewBinding.bind only after the null check. Any
      // exception that call raises propagates straight out of this method and skips the missing-ID
      // message below.
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }
      BaseFakeStatusBarViewBinding binding_statusBar = BaseFakeStatusBarViewBinding.bind(statusBar);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is bound right after its null check and before the text lookups. So a failure
      // inside the top bar binding surfaces before any later missing ID could be reported.
      BaseTopBarBinding binding_topBar = BaseTopBarBinding.bind(topBar);

      id = R.id.tv_alloy_plate_or_message;
      TextView tvAlloyPlateOrMessage = rootView.findViewById(id);
      if (tvAlloyPlateOrMessage == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat_alloy_plate_remain_count;
      TextView tvHeartbeatAlloyPlateRemainCount = rootView.findViewById(id);
      if (tvHeartbeatAlloyPlateRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat_alloy_plate_tip1;
      TextView tvHeartbeatAlloyPlateTip1 = rootView.findViewById(id);
      if (tvHeartbeatAlloyPlateTip1 == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat_alloy_plate_tip2;
      TextView tvHeartbeatAlloyPlateTip2 = rootView.findViewById(id);
      if (tvHeartbeatAlloyPlateTip2 == null) {
        break missingId;
      }

      id = R.id.tv_invite_compound_tip;
      TextView tvInviteCompoundTip = rootView.findViewById(id);
      if (tvInviteCompoundTip == null) {
        break missingId;
      }

      id = R.id.tv_matching_alloy_plate_remain_count;
      TextView tvMatchingAlloyPlateRemainCount = rootView.findViewById(id);
      if (tvMatchingAlloyPlateRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_matching_alloy_plate_tip1;
      TextView tvMatchingAlloyPlateTip1 = rootView.findViewById(id);
      if (tvMatchingAlloyPlateTip1 == null) {
        break missingId;
      }

      id = R.id.tv_matching_alloy_plate_tip2;
      TextView tvMatchingAlloyPlateTip2 = rootView.findViewById(id);
      if (tvMatchingAlloyPlateTip2 == null) {
        break missingId;
      }

      id = R.id.tv_own_name;
      TextView tvOwnName = rootView.findViewById(id);
      if (tvOwnName == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.view_own;
      View viewOwn = rootView.findViewById(id);
      if (viewOwn == null) {
        break missingId;
      }

      // The constructor receives the nested bindings rather than the status_bar and top_bar views.
      // The argument order must match the parameter list exactly, because many adjacent parameters
      // are TextView and a swap would still compile.
      return new HomeFragmentCompositionToolBinding((ConstraintLayout) rootView, bottomViewBg,
          groupShare, heartbeatAlloyPlateBg, ivAvatar, ivBg, ivPlaySkill, ivStartCompound,
          matchingAlloyPlateBg, binding_statusBar, binding_topBar, tvAlloyPlateOrMessage,
          tvHeartbeatAlloyPlateRemainCount, tvHeartbeatAlloyPlateTip1, tvHeartbeatAlloyPlateTip2,
          tvInviteCompoundTip, tvMatchingAlloyPlateRemainCount, tvMatchingAlloyPlateTip1,
          tvMatchingAlloyPlateTip2, tvOwnName, tvUnreadCount, viewOwn);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
