/*
 * Binds the views of the home_recomm_rank_item layout: a root ConstraintLayout holding a banner, a
 * background image, an enter button and three images. inflate creates the layout without attaching
 * it, optionally adds it to the parent, and passes the root to bind. bind resolves the six
 * children by id in order and builds the instance, or throws if any is absent. All fields are set
 * once in the private constructor and never change.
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

/**
 * 对应布局 home_recomm_rank_item.xml
 */
public final class HomeRecommRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LImageView background;

  @NonNull
  public final ImageView enterButton;

  @NonNull
  public final LImageView image1;

  @NonNull
  public final LImageView image2;

  @NonNull
  public final LImageView image3;

  private HomeRecommRankItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner,
      @NonNull LImageView background, @NonNull ImageView enterButton, @NonNull LImageView image1,
      @NonNull LImageView image2, @NonNull LImageView image3) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.background = background;
    this.enterButton = enterButton;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeRecommRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.home_recomm_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the sequence, so a layout missing both
      // image1 and image3 reports only image1.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The background field is read from the view with id bg, and enterButton below from id
      // enter, so renaming a field does not change which id is searched.
      id = R.id.bg;
      LImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.enter;
      ImageView enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.image1;
      LImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      LImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      LImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout, even after
      // every child was found.
      return new HomeRecommRankItemBinding((ConstraintLayout) rootView, banner, bg, enter, image1,
          image2, image3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
