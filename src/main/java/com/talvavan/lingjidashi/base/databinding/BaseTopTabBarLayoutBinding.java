/*
 * Binds the base_top_tab_bar_layout, a LinearLayout root with a ControllerTab and a
 * ControllerViewPager located by id. The inflate methods hand the root to bind, which throws if
 * either child is missing, so a constructed binding holds all its views. The container field is
 * the root LinearLayout itself, not a separate child.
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
 * A view binding for the base_top_tab_bar_layout layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_top_tab_bar_layout.xml layout file.
 */
public final class BaseTopTabBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ControllerTab tabLayout;

  @NonNull
  public final ControllerViewPager viewPager;

  private BaseTopTabBarLayoutBinding(@NonNull LinearLayout rootView,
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
  public static BaseTopTabBarLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params and
    // keeps the return value as the root; attaching is then done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_top_tab_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopTabBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseTopTabBarLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as container; a root that is not a LinearLayout throws ClassCastException
    // here, before any child lookup.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the code after it reports the first missing view; with tab_layout found and view_pager
    // absent, id ends as R.id.view_pager.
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

      return new BaseTopTabBarLayoutBinding((LinearLayout) rootView, container, tabLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into its full package:id/name string, so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
