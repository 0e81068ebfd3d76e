/*
 * Wraps the inflated base_top_bar_transparent layout, whose root is a TopBar that also serves as
 * the topBar field, so both fields refer to one object. Inflation and direct binding of an
 * existing view both go through bind.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * A view binding for the base_top_bar_transparent layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_top_bar_transparent.xml layout file.
 */
public final class BaseTopBarTransparentBinding implements ViewBinding {
  @NonNull
  private final TopBar rootView;

  @NonNull
  public final TopBar topBar;

  private BaseTopBarTransparentBinding(@NonNull TopBar rootView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public TopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopBarTransparentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; inflate therefore returns the new
    // root, which addView attaches separately when asked. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.base_top_bar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopBarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseTopBarTransparentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the bound view is the root itself; the cast throws
    // ClassCastException if the layout root is not a TopBar.
    TopBar topBar = (TopBar) rootView;

    return new BaseTopBarTransparentBinding((TopBar) rootView, topBar);
  }
}
