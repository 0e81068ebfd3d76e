/*
 * Binds the alloy plate item layout: a Banner, a cover image, three numbered images, a more image
 * and a tag image, all found by ID under a ConstraintLayout root. inflate always goes through
 * bind. bind returns a binding only when all seven children exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first one absent.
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
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.youth.banner.Banner;

public final class HomeAlloyPlateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LImageView ivCover;

  @NonNull
  public final LImageView ivImg1;

  @NonNull
  public final LImageView ivImg2;

  @NonNull
  public final LImageView ivImg3;

  @NonNull
  public final LImageView ivMore;

  @NonNull
  public final ImageView tag;

  private HomeAlloyPlateItemBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull LImageView ivCover, @NonNull LImageView ivImg1, @NonNull LImageView ivImg2,
      @NonNull LImageView ivImg3, @NonNull LImageView ivMore, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCover = ivCover;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivMore = ivMore;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlloyPlateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The layout is still inflated detached
   * first and then added with addView.
   */
  @NonNull
  public static HomeAlloyPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_alloy_plate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlloyPlateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: the seven lookups run top to bottom, so if iv_img2 and
      // tag are both absent, the message names iv_img2.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      LImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      LImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      LImageView ivImg2 = rootView.findViewById(id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      LImageView ivImg3 = rootView.findViewById(id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      LImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException
      // here, after all seven lookups have passed.
      return new HomeAlloyPlateItemBinding((ConstraintLayout) rootView, banner, ivCover, ivImg1, ivImg2, ivImg3, ivMore, tag);
    }
    // getResourceName turns the stored int ID back into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
