/*
 * Binds layout base_svip_layout, a ConstraintLayout whose eight child views include two images, a
 * TagFlowLayout, two BLTextViews and three TextViews, all exposed as public final fields. The
 * inflate overloads feed bind, and bind looks each child up by ID in declaration order before
 * calling the private constructor. The fields are fixed once built, so a binding stays tied to the
 * single view tree it was created from.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.noober.background.view.BLTextView;

public final class BaseSvipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Typed as BLTextView from the com.noober.background library, so callers get that subclass
   * rather than a plain TextView.
   */
  @NonNull
  public final BLTextView tvOpen;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReducePrice;

  @NonNull
  public final TextView tvReduceText;

  @NonNull
  public final BLTextView tvSvipDay;

  private BaseSvipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSelect, @NonNull TagFlowLayout tagLayout, @NonNull BLTextView tvOpen,
      @NonNull TextView tvPrice, @NonNull TextView tvReducePrice, @NonNull TextView tvReduceText,
      @NonNull BLTextView tvSvipDay) {
    this.root = rootView;
    this.ivLeft = ivLeft;
    this.ivSelect = ivSelect;
    this.tagLayout = tagLayout;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
    this.tvReducePrice = tvReducePrice;
    this.tvReduceText = tvReduceText;
    this.tvSvipDay = tvSvipDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSvipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent afterwards when asked, so the View
    // handed to bind is the ConstraintLayout root either way. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.base_svip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSvipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so a break out of this block
    // carries the ID of the first child not found. For example, a tree lacking both tag_layout and
    // tv_open reports tag_layout.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // findViewById is generic and casts to the declared type, so a view with this ID but of
      // another class throws ClassCastException here instead of breaking.
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_open;
      BLTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reduce_price;
      TextView tvReducePrice = rootView.findViewById(id);
      if (tvReducePrice == null) {
        break missingId;
      }

      id = R.id.tv_reduce_text;
      TextView tvReduceText = rootView.findViewById(id);
      if (tvReduceText == null) {
        break missingId;
      }

      id = R.id.tv_svip_day;
      BLTextView tvSvipDay = rootView.findViewById(id);
      if (tvSvipDay == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a ConstraintLayout. bind on another root
      // type throws ClassCastException once all children are found.
      return new BaseSvipLayoutBinding((ConstraintLayout) rootView, ivLeft, ivSelect, tagLayout,
          tvOpen, tvPrice, tvReducePrice, tvReduceText, tvSvipDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
