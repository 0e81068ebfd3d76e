/*
 * Holds the views of the funny question dialog layout: a top image, a RecyclerView named rvQuest,
 * a StatusView and three text views for the title, tvSwitch and tvBottom. Its root is a
 * BLConstraintLayout, so getRoot and the cast in bind use that type. inflate inflates the layout
 * and hands the root to bind, which looks up all six children by id and constructs the binding
 * only when each is found.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.noober.background.view.BLConstraintLayout;

public final class HomeDialogFunnyQuestionDialogBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvQuest;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  private HomeDialogFunnyQuestionDialogBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivTop, @NonNull RecyclerView rvQuest, @NonNull StatusView statusView,
      @NonNull TextView tvBottom, @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.rvQuest = rvQuest;
    this.statusView = statusView;
    this.tvBottom = tvBottom;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater the right layout params type; attaching is done afterwards by
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_funny_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_quest;
      RecyclerView rvQuest = rootView.findViewById(id);
      if (rvQuest == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a BLConstraintLayout; a plain ConstraintLayout root would fail this cast.
      return new HomeDialogFunnyQuestionDialogBinding((BLConstraintLayout) rootView, ivTop, rvQuest,
          statusView, tvBottom, tvSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
