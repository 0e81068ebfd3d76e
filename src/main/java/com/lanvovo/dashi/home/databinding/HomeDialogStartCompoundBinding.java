/*
 * Binds the start-compound dialog layout, a ConstraintLayout root with a background view and two
 * texts, to final fields. inflate builds the view from R.layout.home_dialog_start_compound and
 * calls bind. bind checks the three children in order and throws naming the first one missing.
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
 * home_dialog_start_compound 弹窗的视图绑定对象类
 *
 */
public final class HomeDialogStartCompoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup has no cast and any view class under that id is accepted.
   */
  @NonNull
  public final View startCompoundBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlimited;

  private HomeDialogStartCompoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View startCompoundBg, @NonNull TextView tvTitle, @NonNull TextView tvUnlimited) {
    this.rootView = rootView;
    this.startCompoundBg = startCompoundBg;
    this.tvTitle = tvTitle;
    this.tvUnlimited = tvUnlimited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogStartCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogStartCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog_start_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogStartCompoundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.start_compound_bg;
      View startCompoundBg = rootView.findViewById(id);
      if (startCompoundBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlimited;
      TextView tvUnlimited = (TextView) rootView.findViewById(id);
      if (tvUnlimited == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown instead of the missing-id exception.
      return new HomeDialogStartCompoundBinding((ConstraintLayout) rootView, startCompoundBg,
          tvTitle, tvUnlimited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
