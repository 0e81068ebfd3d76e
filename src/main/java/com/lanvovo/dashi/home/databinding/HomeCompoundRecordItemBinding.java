/*
 * Holds typed references for the home_compound_record_item layout, whose root is a SwipeMenuLayout
 * containing a ConstraintLayout container, three image views, a plain View tip_bg and six
 * TextViews, among them tv_delete. inflate creates the tree, and bind resolves each child by id,
 * stopping at the first one not found and throwing a NullPointerException with its resource name.
 * swipeLayout and getRoot refer to the same root instance, so the binding exposes the swipe
 * container under two names.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class HomeCompoundRecordItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final LImageView ivFriend;

  @NonNull
  public final LImageView ivOwn;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final View tipBg;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvOwnName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTip;

  /**
   * Twelve view arguments follow the root, several of them TextViews or LImageViews in a row, so
   * reordering bind's call would swap fields silently. bind is the only caller.
   */
  private HomeCompoundRecordItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivConnect,
      @NonNull LImageView ivFriend, @NonNull LImageView ivOwn,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull View tipBg, @NonNull TextView tvDelete,
      @NonNull TextView tvFriendName, @NonNull TextView tvOwnName, @NonNull TextView tvScore,
      @NonNull TextView tvTag, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivConnect = ivConnect;
    this.ivFriend = ivFriend;
    this.ivOwn = ivOwn;
    this.swipeLayout = swipeLayout;
    this.tipBg = tipBg;
    this.tvDelete = tvDelete;
    this.tvFriendName = tvFriendName;
    this.tvOwnName = tvOwnName;
    this.tvScore = tvScore;
    this.tvTag = tvTag;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompoundRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompoundRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached, and if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_compound_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompoundRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      LImageView ivFriend = rootView.findViewById(id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_own;
      LImageView ivOwn = rootView.findViewById(id);
      if (ivOwn == null) {
        break missingId;
      }

      // swipeLayout needs no lookup because it is the root. This cast sits between the iv_own and
      // tip_bg lookups but does not change id, so a later failure still reports the right view.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      // tip_bg is typed as a plain View, so any view class in the layout satisfies the lookup as
      // long as the id exists.
      id = R.id.tip_bg;
      View tipBg = rootView.findViewById(id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_own_name;
      TextView tvOwnName = rootView.findViewById(id);
      if (tvOwnName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new HomeCompoundRecordItemBinding((SwipeMenuLayout) rootView, clContainer, ivConnect,
          ivFriend, ivOwn, swipeLayout, tipBg, tvDelete, tvFriendName, tvOwnName, tvScore, tvTag,
          tvTip);
    }
    // For example, if every view through tv_score resolves but tv_tag is missing, id equals
    // R.id.tv_tag here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
