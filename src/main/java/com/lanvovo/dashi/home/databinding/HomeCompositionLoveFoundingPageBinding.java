/*
 * Holds typed references to the views of the layout home_composition_love_founding_page.
 * HomeCompositionLoveFoundFragmentBinding also builds this binding for its founding_page include.
 * bind finds the avatar, description, title and Lottie animation views by id. loadingPage is the
 * ConstraintLayout root itself, so it and getRoot return the same object.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeCompositionLoveFoundingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Not a separate child: bind fills it with the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loadingPage;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The parameters are named after the ids iv_avatar, iv_desc and iv_title, but ivDesc and ivTitle
   * are TextViews. They are stored as desc and title.
   */
  private HomeCompositionLoveFoundingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LImageView ivAvatar, @NonNull TextView ivDesc, @NonNull TextView ivTitle,
      @NonNull ConstraintLayout loadingPage, @NonNull LottieAnimationView lottieView) {
    this.root = rootView;
    this.avatar = ivAvatar;
    this.desc = ivDesc;
    this.title = ivTitle;
    this.loadingPage = loadingPage;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCompositionLoveFoundingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionLoveFoundingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.home_composition_love_founding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionLoveFoundingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order avatar, desc, title, lottie_view, so the exception names the
      // first missing one in that order.
      id = R.id.iv_avatar;
      LImageView ivAvatar = (LImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      TextView ivDesc = (TextView) rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = (TextView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      // This step is not a lookup, so it cannot break. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      ConstraintLayout loadingPage = (ConstraintLayout) rootView;

      // Last lookup: if only lottie_view is absent, the message names lottie_view.
      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      return new HomeCompositionLoveFoundingPageBinding((ConstraintLayout) rootView, ivAvatar, ivDesc,
          ivTitle, loadingPage, lottieView);
    }
    // getResourceName gives the full package:id/entry name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
