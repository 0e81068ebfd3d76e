/*
 * Wraps the inflated new-message reminder layout, whose root is a ScrollHideLayout, and holds its
 * child views in final fields so callers skip repeated lookups. An instance comes either from
 * inflate, which inflates R.layout.home_dialog_new_message_remind_layout and passes the root to
 * bind, or from bind on an existing root. bind is the only caller of the private constructor, and
 * it throws rather than returning a binding with a missing child.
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
import com.talvavan.lingjidashi.base.lib.view.LRelativeLayout;
import com.talvavan.lingjidashi.base.lib.view.ScrollHideLayout;
import com.noober.background.view.BLImageView;

/**
 * 新消息提示的视图绑定对象类
 *
 */
public final class HomeDialogNewMessageRemindLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. vRootView holds this same object, because bind casts the root itself
   * instead of looking up a child.
   */
  @NonNull
  private final ScrollHideLayout rootView;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final LRelativeLayout content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout normalBg;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final ScrollHideLayout vRootView;

  @NonNull
  public final TextView vTime;

  @NonNull
  public final BLImageView vipBg;

  @NonNull
  public final ImageView vipLabel;

  /**
   * Private, so every instance passes through bind, which has already checked that each found
   * child is non-null.
   */
  private HomeDialogNewMessageRemindLayoutBinding(@NonNull ScrollHideLayout rootView,
      @NonNull LImageView avatar, @NonNull LRelativeLayout content, @NonNull TextView name,
      @NonNull ConstraintLayout normalBg, @NonNull TextView reply, @NonNull TextView vContent,
      @NonNull ScrollHideLayout vRootView, @NonNull TextView vTime, @NonNull BLImageView vipBg,
      @NonNull ImageView vipLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.normalBg = normalBg;
    this.reply = reply;
    this.vContent = vContent;
    this.vRootView = vRootView;
    this.vTime = vTime;
    this.vipBg = vipBg;
    this.vipLabel = vipLabel;
  }

  @Override
  @NonNull
  public ScrollHideLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The returned root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static HomeDialogNewMessageRemindLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogNewMessageRemindLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind needs that root for its casts. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.home_dialog_new_message_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogNewMessageRemindLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if avatar through name are found but normalBg is not, the lookups stop
    // there and the message names normalBg.
    missingId: {
      id = R.id.avatar;
      LImageView avatar = (LImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LRelativeLayout content = (LRelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.normalBg;
      ConstraintLayout normalBg = (ConstraintLayout) rootView.findViewById(id);
      if (normalBg == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = (TextView) rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.vContent;
      TextView vContent = (TextView) rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      // No lookup here: the root itself is vRootView. A root that is not a ScrollHideLayout fails
      // with ClassCastException, not the missing-id error.
      ScrollHideLayout vRootView = (ScrollHideLayout) rootView;

      id = R.id.vTime;
      TextView vTime = (TextView) rootView.findViewById(id);
      if (vTime == null) {
        break missingId;
      }

      id = R.id.vipBg;
      BLImageView vipBg = (BLImageView) rootView.findViewById(id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vipLabel;
      ImageView vipLabel = (ImageView) rootView.findViewById(id);
      if (vipLabel == null) {
        break missingId;
      }

      return new HomeDialogNewMessageRemindLayoutBinding((ScrollHideLayout) rootView, avatar,
          content, name, normalBg, reply, vContent, vRootView, vTime, vipBg, vipLabel);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, such as one ending in
    // ":id/vTime" when vTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
