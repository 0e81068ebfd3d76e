/*
 * Binds the live type item layout, whose root is a ControllerTab. Binding needs no lookups and
 * only checks and casts the root, which also serves as the tabLayout field.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;

public final class HomeDashiHomeLiveTypeItemBinding implements ViewBinding {
  @NonNull
  private final ControllerTab rootView;

  /**
   * The same object as the private root, so tabLayout and getRoot always return one view.
   */
  @NonNull
  public final ControllerTab tabLayout;

  private HomeDashiHomeLiveTypeItemBinding(@NonNull ControllerTab rootView,
      @NonNull ControllerTab tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ControllerTab getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDashiHomeLiveTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiHomeLiveTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true the view is added afterwards, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.home_dashi_home_live_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiHomeLiveTypeItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a ControllerTab, this cast throws ClassCastException and no
    // binding is returned.
    ControllerTab tabLayout = (ControllerTab) rootView;

    return new HomeDashiHomeLiveTypeItemBinding((ControllerTab) rootView, tabLayout);
  }
}
