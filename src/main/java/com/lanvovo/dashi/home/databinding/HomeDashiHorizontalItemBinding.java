/*
 * Binds the horizontal item layout's icon, new-tip image, name and unread-count views to typed
 * fields. Both inflate overloads end in bind, which looks up four ids in order and throws, naming
 * the first one absent. The public field names drop the prefixes used in the ids and constructor
 * parameters, so iv_icon becomes icon and tv_unread_count becomes unreadCount.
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

public final class HomeDashiHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView newTip;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView unreadCount;

  /**
   * Parameter names follow the ids while field names do not, and these assignments are the only
   * place the two are matched. bind passes the views positionally, so its call must keep this
   * parameter order.
   */
  private HomeDashiHorizontalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNewTip, @NonNull TextView tvName,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.newTip = ivNewTip;
    this.name = tvName;
    this.unreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDashiHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A parent is still passed for layout parameters, and
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_dashi_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiHorizontalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // If iv_icon is absent, the search stops at once and the message names iv_icon, before
      // tv_name or the others are tried.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_tip;
      ImageView ivNewTip = rootView.findViewById(id);
      if (ivNewTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type even when all four views were found.
      return new HomeDashiHorizontalItemBinding((ConstraintLayout) rootView, ivIcon, ivNewTip,
          tvName, tvUnreadCount);
    }
    // The int id is turned into a name such as one ending in id/tv_name, and that name is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
