/*
 * Binds the base_share_item layout, whose root is also its only view: a TextView exposed both as
 * root and as platform. The inflate overloads pass the new view to bind. bind does no id lookup,
 * so it has no missing-view error.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseShareItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same object as root, because no child lookup is made.
   */
  @NonNull
  public final TextView platform;

  private BaseShareItemBinding(@NonNull TextView root, @NonNull TextView platform) {
    this.root = root;
    this.platform = platform;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BaseShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareItemBinding bind(@NonNull View rootView) {
    // Null is rejected with the message "rootView" before the cast, and a root that is not a
    // TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView platform = (TextView) rootView;

    return new BaseShareItemBinding((TextView) rootView, platform);
  }
}
