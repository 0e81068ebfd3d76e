/*
 * Binds the empty friend-list placeholder, a LinearLayout with a retry text and an icon, to final
 * fields. inflate builds it from R.layout.home_empty_friend_item and calls bind. bind returns a
 * binding only when both children are found, and otherwise throws naming the missing id.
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
 * 好友列表空内容提示的视图绑定对象类
 *
 */
public final class HomeEmptyFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRetryText;

  @NonNull
  public final ImageView ivEmptyIcon;

  private HomeEmptyFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRetryText, @NonNull ImageView ivEmptyIcon) {
    this.rootView = rootView;
    this.emptyRetryText = emptyRetryText;
    this.ivEmptyIcon = ivEmptyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEmptyFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is returned unattached so bind gets the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home_empty_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEmptyFriendItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null. If empty_retry_text is missing,
    // iv_empty_icon is never searched.
    missingId: {
      id = R.id.empty_retry_text;
      TextView emptyRetryText = (TextView) rootView.findViewById(id);
      if (emptyRetryText == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = (ImageView) rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise ClassCastException.
      return new HomeEmptyFriendItemBinding((LinearLayout) rootView, emptyRetryText, ivEmptyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
