/*
 * Holds the views of the home_composition_message_top_layout layout: a ConstraintLayout root with
 * ten required children, made up of BLTextViews, plain TextViews and two LImageViews. inflate
 * builds the tree, and bind looks the children up one by one in the alphabetical order of their
 * ids before constructing the binding. Any failed lookup aborts construction with a
 * NullPointerException naming the resource. topLayout is the root object itself.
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

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.noober.background.view.BLTextView;

public final class HomeCompositionMessageTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView capable;

  @NonNull
  public final BLTextView circle1;

  @NonNull
  public final BLTextView circle2;

  @NonNull
  public final BLTextView circle3;

  @NonNull
  public final BLTextView compositionDetail;

  @NonNull
  public final TextView important;

  @NonNull
  public final LImageView ivLeft;

  @NonNull
  public final LImageView ivRight;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView other;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null for the life of
   * the binding. The argument order must match bind's call exactly, since several parameters share
   * a type and a swap would still compile.
   */
  private HomeCompositionMessageTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView capable, @NonNull BLTextView circle1, @NonNull BLTextView circle2,
      @NonNull BLTextView circle3, @NonNull BLTextView compositionDetail,
      @NonNull TextView important, @NonNull LImageView ivLeft, @NonNull LImageView ivRight,
      @NonNull TextView like, @NonNull TextView other, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.capable = capable;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.compositionDetail = compositionDetail;
    this.important = important;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.like = like;
    this.other = other;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositionMessageTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionMessageTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from that parent
    // without adding it. Attaching happens below only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.home_composition_message_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionMessageTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so if several views are missing
    // only the earliest one is reported, for example capable before circle1.
    missingId: {
      id = R.id.capable;
      BLTextView capable = rootView.findViewById(id);
      if (capable == null) {
        break missingId;
      }

      id = R.id.circle1;
      BLTextView circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      BLTextView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      BLTextView circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.composition_detail;
      BLTextView compositionDetail = rootView.findViewById(id);
      if (compositionDetail == null) {
        break missingId;
      }

      id = R.id.important;
      TextView important = rootView.findViewById(id);
      if (important == null) {
        break missingId;
      }

      id = R.id.iv_left;
      LImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      LImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      // topLayout is not looked up by id; it is the root cast to ConstraintLayout, the same object
      // getRoot returns.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      return new HomeCompositionMessageTopLayoutBinding((ConstraintLayout) rootView, capable,
          circle1, circle2, circle3, compositionDetail, important, ivLeft, ivRight, like, other,
          topLayout);
    }
    // getResourceName yields the full package:type/entry name of the failing id, so the message
    // identifies which layout view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
