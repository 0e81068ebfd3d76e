/*
 * Binds the home_composition_detail_fragment layout, whose root is a StatusView, exposing an
 * ImageView, a ControllerTab, a FrameLayout and a ControllerViewPager as typed fields. The inflate
 * methods inflate the layout and pass its root to bind, which finds the four children by ID and
 * throws NullPointerException naming the first one missing.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

public final class HomeCompositionDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusView rootStatusView;

  /**
   * Same object as rootStatusView; bind assigns the root view to both.
   */
  @NonNull
  public final StatusView baseStateContainer;

  @NonNull
  public final ImageView message;

  @NonNull
  public final ControllerTab tabLayout;

  @NonNull
  public final FrameLayout topPadding;

  @NonNull
  public final ControllerViewPager viewPager;

  private HomeCompositionDetailFragmentBinding(@NonNull StatusView rootView,
      @NonNull StatusView baseStateContainer, @NonNull ImageView message,
      @NonNull ControllerTab tabLayout, @NonNull FrameLayout topPadding,
      @NonNull ControllerViewPager viewPager) {
    this.rootStatusView = rootView;
    this.baseStateContainer = baseStateContainer;
    this.message = message;
    this.tabLayout = tabLayout;
    this.topPadding = topPadding;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return rootStatusView;
  }

  @NonNull
  public static HomeCompositionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the StatusView itself rather than the parent,
    // which bind relies on when it casts the root.
    View root = inflater.inflate(R.layout.home_composition_detail_fragment, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot be null, but the cast throws
      // ClassCastException if the root is not a StatusView.
      StatusView baseStateContainer = (StatusView) rootView;

      id = R.id.message;
      ImageView message = (ImageView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ControllerTab tabLayout = (ControllerTab) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The code looks up the camel-case ID topPadding, unlike the snake-case IDs around it, so
      // the layout must define that exact name.
      id = R.id.topPadding;
      FrameLayout topPadding = (FrameLayout) rootView.findViewById(id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ControllerViewPager viewPager = (ControllerViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeCompositionDetailFragmentBinding((StatusView) rootView, baseStateContainer,
          message, tabLayout, topPadding, viewPager);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
