/*
 * Binds the course item layout: inflate creates the view tree, and bind resolves its cover image
 * and four text views by ID into final fields, throwing if any one is absent.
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

public final class HomeActivity2NewcommerCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LImageView ivCover;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvName;

  private HomeActivity2NewcommerCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LImageView ivCover, @NonNull TextView tvDay, @NonNull TextView tvDesc,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivity2NewcommerCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivity2NewcommerCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity2_newcommer_course_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivity2NewcommerCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. The first null breaks to the code after this block,
    // which turns that ID into a resource name and throws. Lookups run in field order, so if both
    // tv_desc and tv_name are absent, the error names tv_desc.
    missingId: {
      id = R.id.iv_cover;
      LImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = rootView.findViewById(id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so binding a view of another type
      // throws ClassCastException even when every child is found.
      return new HomeActivity2NewcommerCourseItemBinding((ConstraintLayout) rootView, ivCover,
          tvDay, tvDesc, tvDiscountDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
