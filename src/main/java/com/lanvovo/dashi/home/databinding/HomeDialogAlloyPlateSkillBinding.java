/*
 * Binds the alloy plate skill dialog layout, whose ConstraintLayout root holds a LingjiBanner, a
 * background image, a close image and a ViewPager. The constructor is private, so instances come
 * only from inflate or bind; inflate inflates the layout and delegates to bind, which resolves
 * each child by id before construction. The fields are final, so one binding stays tied to the
 * view tree it was built from.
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
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

public final class HomeDialogAlloyPlateSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LingjiBanner banner;

  @NonNull
  public final ImageView ivAlloyPlateSkillBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  private HomeDialogAlloyPlateSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull LingjiBanner banner, @NonNull ImageView ivAlloyPlateSkillBg, @NonNull ImageView ivClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAlloyPlateSkillBg = ivAlloyPlateSkillBg;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogAlloyPlateSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogAlloyPlateSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater for layout params, but attaching happens here
    // through addView, so a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.home_dialog_alloy_plate_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogAlloyPlateSkillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      LingjiBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_alloy_plate_skill_bg;
      ImageView ivAlloyPlateSkillBg = rootView.findViewById(id);
      if (ivAlloyPlateSkillBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // four children were found.
      return new HomeDialogAlloyPlateSkillBinding((ConstraintLayout) rootView, banner,
          ivAlloyPlateSkillBg, ivClose, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
