/*
 * Wraps the inflated home_fragment_matching_alloy_plate layout and exposes each required child
 * view as a final field, so callers reach them without repeated lookups. Callers get an instance
 * from one of the inflate overloads, which inflate the layout and pass its root to bind, or they
 * call bind directly on a root that already exists. bind looks up every child by id in a fixed
 * order and wraps the status_bar and top_bar children in their own binding classes. If an id
 * cannot be found, bind throws with that id's resource name.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.databinding.BaseFakeStatusBarViewBinding;
import com.talvavan.lingjidashi.base.databinding.BaseTopBarBinding;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class HomeFragmentMatchingAlloyPlateBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final Group groupAvatar1;

  @NonNull
  public final Group groupAvatar2;

  @NonNull
  public final LImageView ivAvatar;

  @NonNull
  public final LImageView ivAvatar1;

  @NonNull
  public final LImageView ivAvatar2;

  @NonNull
  public final LImageView ivAvatar3;

  @NonNull
  public final LImageView ivAvatar4;

  @NonNull
  public final LImageView ivAvatar5;

  @NonNull
  public final LottieAnimationView ivMatching;

  /**
   * Nested binding for the included status bar, built in bind from the status_bar view rather than
   * holding that view itself.
   */
  @NonNull
  public final BaseFakeStatusBarViewBinding statusBar;

  /**
   * Nested binding for the included top bar, built in bind from the top_bar view.
   */
  @NonNull
  public final BaseTopBarBinding topBar;

  @NonNull
  public final TextView tvMatchingAgain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final View viewBg;

  /**
   * Private so that instances come only from bind, after every argument has been found under the
   * same root.
   */
  private HomeFragmentMatchingAlloyPlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarBg, @NonNull Group groupAvatar, @NonNull Group groupAvatar1,
      @NonNull Group groupAvatar2, @NonNull LImageView ivAvatar, @NonNull LImageView ivAvatar1,
      @NonNull LImageView ivAvatar2, @NonNull LImageView ivAvatar3, @NonNull LImageView ivAvatar4,
      @NonNull LImageView ivAvatar5, @NonNull LottieAnimationView ivMatching,
      @NonNull BaseFakeStatusBarViewBinding statusBar, @NonNull BaseTopBarBinding topBar,
      @NonNull TextView tvMatchingAgain, @NonNull TextView tvName, @NonNull TextView tvTip1,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.groupAvatar = groupAvatar;
    this.groupAvatar1 = groupAvatar1;
    this.groupAvatar2 = groupAvatar2;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivMatching = ivMatching;
    this.statusBar = statusBar;
    this.topBar = topBar;
    this.tvMatchingAgain = tvMatchingAgain;
    this.tvName = tvName;
    this.tvTip1 = tvTip1;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMatchingAlloyPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMatchingAlloyPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving the attach step to the next lines. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.home_fragment_matching_alloy_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMatchingAlloyPlateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. For example,
    // if iv_avatar3 is absent, the block exits right after that lookup and the message names
    // iv_avatar3.
    missingId: {
      id = R.id.avatar_bg;
      // findViewById searches the root and all its descendants, so each view may sit at any depth
      // in the layout.
      View avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      Group groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_avatar1;
      Group groupAvatar1 = rootView.findViewById(id);
      if (groupAvatar1 == null) {
        break missingId;
      }

      id = R.id.group_avatar2;
      Group groupAvatar2 = rootView.findViewById(id);
      if (groupAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      LImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      LImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      LImageView ivAvatar3 = rootView.findViewById(id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar4;
      LImageView ivAvatar4 = rootView.findViewById(id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar5;
      LImageView ivAvatar5 = rootView.findViewById(id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = R.id.iv_matching;
      LottieAnimationView ivMatching = rootView.findViewById(id);
      if (ivMatching == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }
      // Hands the found container to the included layout's binding class, so the field exposes
      // that binding instead of a raw View.
      BaseFakeStatusBarViewBinding binding_statusBar = BaseFakeStatusBarViewBinding.bind(statusBar);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      BaseTopBarBinding binding_topBar = BaseTopBarBinding.bind(topBar);

      id = R.id.tv_matching_again;
      TextView tvMatchingAgain = rootView.findViewById(id);
      if (tvMatchingAgain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new HomeFragmentMatchingAlloyPlateBinding((ConstraintLayout) rootView, avatarBg,
          groupAvatar, groupAvatar1, groupAvatar2, ivAvatar, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatar4, ivAvatar5, ivMatching, binding_statusBar, binding_topBar, tvMatchingAgain,
          tvName, tvTip1, viewBg);
    }
    // Reached only through a break; converts the numeric id into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
