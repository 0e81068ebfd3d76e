/*
 * Binds the home_fragment_composition_record layout, a ConstraintLayout holding a ControllerTab
 * and a ControllerViewPager. inflate builds the tree and passes it to bind, which resolves
 * controller_tab and then view_pager. If either is not found, bind throws naming the first missing
 * ID, so an instance exists only when both views are present.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

/**
 * 合盘记录
 */
public final class HomeFragmentCompositionRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControllerTab controllerTab;

  @NonNull
  public final ControllerViewPager viewPager;

  /**
   * Private, so bind is the only creator and every stored reference has passed its null check.
   */
  private HomeFragmentCompositionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControllerTab controllerTab, @NonNull ControllerViewPager viewPager) {
    this.rootView = rootView;
    this.controllerTab = controllerTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCompositionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCompositionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here while passing false lets the inflater size the root from its layout
    // attributes without adding it. addView below then attaches it when requested, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.home_fragment_composition_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCompositionRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.controller_tab;
      ControllerTab controllerTab = rootView.findViewById(id);
      if (controllerTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ControllerViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; otherwise this cast throws before any
      // binding is returned.
      return new HomeFragmentCompositionRecordBinding((ConstraintLayout) rootView, controllerTab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
