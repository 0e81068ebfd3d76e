/*
 * Binds the base_top_tab_bar_layout_with_divider layout, whose LinearLayout root contains a
 * ControllerTab and a ControllerViewPager found by id. Both inflate variants end in bind, and bind
 * throws when a required child is absent, so every constructed binding has its tab and pager. The
 * container field is the same LinearLayout as the root.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

/**
 * A view binding for the base_top_tab_bar_layout_with_divider layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_top_tab_bar_layout_with_divider.xml layout file.
 */
public final class BaseTopTabBarLayoutWithDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ControllerTab tabLayout;

  @NonNull
  public final ControllerViewPager viewPager;

  private BaseTopTabBarLayoutWithDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ControllerTab tabLayout,
      @NonNull ControllerViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopTabBarLayoutWithDividerBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation so that inflate returns
    // this layout's root; addView attaches it afterwards and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_top_tab_bar_layout_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopTabBarLayoutWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseTopTabBarLayoutWithDividerBinding bind(@NonNull View rootView) {
    // container is the root itself, cast once here; a non-LinearLayout root throws
    // ClassCastException before the children are searched.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    // Lookups run in order tab_layout then view_pager, and a null result breaks out with id set to
    // the view just searched; if both are missing, the message names tab_layout because it is
    // checked first.
    missingId: {
      id = R.id.tab_layout;
      ControllerTab tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ControllerViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new BaseTopTabBarLayoutWithDividerBinding((LinearLayout) rootView, container, tabLayout,
          viewPager);
    }
    // The id is converted to its package:id/name form so the NullPointerException text identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
