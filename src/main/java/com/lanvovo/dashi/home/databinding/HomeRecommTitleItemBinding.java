/*
 * Binds the views of the home_recomm_title_item layout, a ConstraintLayout root with more, title
 * and subtitle text views. inflate inflates the layout detached, optionally attaches it, then
 * calls bind, which finds the three children by id and returns the instance or throws for the
 * first one missing.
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

/**
 * 对应布局 home_recomm_title_item.xml
 */
public final class HomeRecommTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  private HomeRecommTitleItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView more,
      @NonNull TextView title, @NonNull TextView subTitle) {
    this.rootLayout = rootLayout;
    this.more = more;
    this.title = title;
    this.subTitle = subTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeRecommTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_recomm_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as more, title, subtitle, so if several are missing only the first is named in
      // the exception.
      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The subTitle field reads from id tv_sub_title.
      id = R.id.tv_sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a ConstraintLayout.
      return new HomeRecommTitleItemBinding((ConstraintLayout) rootView, more, title, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
