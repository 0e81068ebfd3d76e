/*
 * Keeps the tab strip and view pager from the home_recomm_consult_fragment layout so a fragment
 * can connect them after inflating. inflate builds the tree and hands it to bind. bind throws if
 * either view is missing and otherwise returns an instance whose two fields are never null.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

/**
 * 推荐咨询页
 */
public final class HomeRecommConsultFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ControllerTab tabLayout;

  @NonNull
  public final ControllerViewPager viewPager;

  private HomeRecommConsultFragmentBinding(@NonNull LinearLayout root,
      @NonNull ControllerTab tabLayout, @NonNull ControllerViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommConsultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommConsultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout parameters. Attaching is done
    // manually below.
    View root = inflater.inflate(R.layout.home_recomm_consult_fragment, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommConsultFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // tab_layout is checked before view_pager, so if both are absent the error names tab_layout.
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

      return new HomeRecommConsultFragmentBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The name comes from the root's resources, which turn the stored ID into a readable string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
