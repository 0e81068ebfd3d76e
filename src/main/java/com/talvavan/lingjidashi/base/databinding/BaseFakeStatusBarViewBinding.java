/*
 * Binds the base_fake_status_bar_view layout, whose root is a single plain View with no children
 * to look up. inflate creates that view, optionally adds it to a parent, and passes it to bind.
 * bind wraps the root, so fakeStatusBar and getRoot return the same object.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseFakeStatusBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same view as rootView, since the layout consists of just this one view.
   */
  @NonNull
  public final View fakeStatusBar;

  private BaseFakeStatusBarViewBinding(@NonNull View rootView, @NonNull View fakeStatusBar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFakeStatusBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFakeStatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_fake_status_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFakeStatusBarViewBinding bind(@NonNull View rootView) {
    // An explicit null check replaces child lookups. A null root fails with the message "rootView"
    // instead of failing later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseFakeStatusBarViewBinding(rootView, rootView);
  }
}
