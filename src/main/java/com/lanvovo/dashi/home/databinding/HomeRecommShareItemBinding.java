/*
 * Binds the home_recomm_share_item layout, whose whole content is a single TextView: inflate
 * creates it, optionally attaches it, and bind wraps it without any child lookups.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

import java.util.Objects;

/**
 * 对应布局 home_recomm_share_item.xml
 */
public final class HomeRecommShareItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView platform;

  private HomeRecommShareItemBinding(@NonNull TextView root, @NonNull TextView platform) {
    this.root = root;
    this.platform = platform;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_recomm_share_item, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommShareItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The root and platform fields refer to the same TextView; a root of another type throws
    // ClassCastException at this cast.
    TextView platform = (TextView) rootView;

    return new HomeRecommShareItemBinding((TextView) rootView, platform);
  }
}
