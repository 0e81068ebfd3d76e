/*
 * Wraps the inflated base_top_bar layout, whose root view is itself a TopBar, so rootView and
 * topBar hold the same object. The inflate methods end in bind, and bind can also be called
 * directly on a view that is already inflated.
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
 * A view binding for the base_top_bar layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_top_bar.xml layout file.
 */
public final class BaseTopBarBinding implements ViewBinding {
  @NonNull
  private final TopBar rootView;

  @NonNull
  public final TopBar topBar;

  private BaseTopBarBinding(@NonNull TopBar rootView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public TopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopBarBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root while attachToRoot false keeps
    // inflate returning the layout's own root rather than the parent. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.base_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseTopBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view exposed, so no id lookup is needed; a root of any other type makes
    // this cast throw ClassCastException.
    TopBar topBar = (TopBar) rootView;

    return new BaseTopBarBinding((TopBar) rootView, topBar);
  }
}
