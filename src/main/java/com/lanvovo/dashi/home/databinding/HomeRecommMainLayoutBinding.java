/*
 * Binds the views of the home_recomm_main_layout layout. The static inflate methods inflate that
 * layout and hand the root to bind, which looks up each required child by id and either returns an
 * instance holding them or throws. The root view is held twice: as the private root returned by
 * getRoot and as the public container field, since bind casts the same view for both. Callers
 * reach the search icon, tab strip and pager through the public final fields once bind has
 * succeeded.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

/**
 * 对应布局 home_recomm_main_layout.xml
 */
public final class HomeRecommMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView reMainSearch;

  @NonNull
  public final ControllerTab reMainSearchTab;

  @NonNull
  public final ControllerViewPager reMainSearchVp;

  private HomeRecommMainLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout group,
      @NonNull ImageView reMainSearch, @NonNull ControllerTab reMainSearchTab,
      @NonNull ControllerViewPager reMainSearchVp) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.group = group;
    this.reMainSearch = reMainSearch;
    this.reMainSearchTab = reMainSearchTab;
    this.reMainSearchVp = reMainSearchVp;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeRecommMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build layout params, and
    // attaching is done separately below, so one path serves both choices.
    View root = inflater.inflate(R.layout.home_recomm_main_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, and the code after the block turns it into the error message.
    missingId: {
      // container is the root itself rather than a lookup, so it needs no null check, but a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.group;
      ConstraintLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.re_main_search;
      ImageView reMainSearch = rootView.findViewById(id);
      if (reMainSearch == null) {
        break missingId;
      }

      id = R.id.re_main_search_tab;
      ControllerTab reMainSearchTab = rootView.findViewById(id);
      if (reMainSearchTab == null) {
        break missingId;
      }

      id = R.id.re_main_search_vp;
      ControllerViewPager reMainSearchVp = rootView.findViewById(id);
      if (reMainSearchVp == null) {
        break missingId;
      }

      return new HomeRecommMainLayoutBinding((ConstraintLayout) rootView, container, group,
          reMainSearch, reMainSearchTab, reMainSearchVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
