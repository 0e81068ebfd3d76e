/*
 * Binds the home_webactivity layout: a LinearLayout root, also exposed as rootContent, with a
 * FrameLayout base_container, an ImageView iv_back and an IngotDrawerGroup reward_ingot_drawer.
 * Both inflate overloads inflate without attaching, add the view to the parent only when asked,
 * and pass it to bind. bind finds the three children in that order and throws on the first one
 * absent, naming it by resource name.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;

public final class HomeWebactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IngotDrawerGroup rewardIngotDrawer;

  @NonNull
  public final LinearLayout rootContent;

  private HomeWebactivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull ImageView ivBack,
      @NonNull IngotDrawerGroup rewardIngotDrawer, @NonNull LinearLayout rootContent) {
    this.root = rootView;
    this.baseContainer = baseContainer;
    this.ivBack = ivBack;
    this.rewardIngotDrawer = rewardIngotDrawer;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeWebactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent; parent.addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_webactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup so the code after the labeled block reports the
      // right view; if iv_back is missing, id still holds R.id.iv_back at the break.
      id = R.id.base_container;
      FrameLayout baseContainer = rootView.findViewById(id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reward_ingot_drawer;
      // The lookup is assigned to the IngotDrawerGroup type, so a view with this ID of another
      // class fails with ClassCastException rather than reaching the null check.
      IngotDrawerGroup rewardIngotDrawer = rootView.findViewById(id);
      if (rewardIngotDrawer == null) {
        break missingId;
      }

      // rootContent needs no lookup since it is the root itself, cast to LinearLayout.
      LinearLayout rootContent = (LinearLayout) rootView;

      return new HomeWebactivityBinding((LinearLayout) rootView, baseContainer, ivBack,
          rewardIngotDrawer, rootContent);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
