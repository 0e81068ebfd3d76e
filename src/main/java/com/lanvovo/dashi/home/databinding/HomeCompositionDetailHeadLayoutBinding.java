/*
 * Binds the home_composition_detail_head_layout layout, whose root is a ConstraintLayout, to typed
 * fields for an XCompositionView, two LImageViews and two TextViews. Both inflate methods end in
 * bind, which finds every child by ID in a fixed order and returns a binding only when all five
 * exist, otherwise throwing with the missing ID's name.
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
import com.lanvovo.dashi.home.composition.widget.XCompositionView;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeCompositionDetailHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Looked up by the camel-case ID compositionView, while the other four children use snake-case
   * IDs.
   */
  @NonNull
  public final XCompositionView compositionView;

  @NonNull
  public final LImageView ivLeft;

  @NonNull
  public final LImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private HomeCompositionDetailHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCompositionView compositionView, @NonNull LImageView ivLeft,
      @NonNull LImageView ivRight, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootLayout = rootView;
    this.compositionView = compositionView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeCompositionDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ConstraintLayout, not the parent, reaches bind;
    // attaching is done separately by addView when asked.
    View root = inflater.inflate(R.layout.home_composition_detail_head_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionDetailHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming that view, skipping the constructor
    // and reaching the throw.
    missingId: {
      id = R.id.compositionView;
      // Throws ClassCastException if the view with this ID is not an XCompositionView.
      XCompositionView compositionView = (XCompositionView) rootView.findViewById(id);
      if (compositionView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      LImageView ivLeft = (LImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      LImageView ivRight = (LImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new HomeCompositionDetailHeadLayoutBinding((ConstraintLayout) rootView,
          compositionView, ivLeft, ivRight, tvLeft, tvRight);
    }
    // For example, if tv_right alone is missing, the first four lookups succeed, id holds
    // R.id.tv_right, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
