/*
 * Gives typed access to the task-complete window layout: inflate builds the tree from
 * R.layout.home_task_complete_window_layout, bind finds the background image, the llExp
 * LinearLayout and the two texts, and the private constructor stores them beside the root
 * FrameLayout. The four lookups run in a fixed order and binding stops at the first one that
 * fails, so no instance is created with a missing view.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeTaskCompleteWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llExp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExp;

  private HomeTaskCompleteWindowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBg, @NonNull LinearLayout llExp, @NonNull TextView tvContent,
      @NonNull TextView tvExp) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llExp = llExp;
    this.tvContent = tvContent;
    this.tvExp = tvExp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTaskCompleteWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTaskCompleteWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.home_task_complete_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTaskCompleteWindowLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ivBg;
      // View.findViewById also matches the root itself, so this lookup succeeds if the root
      // carries the id.
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llExp;
      LinearLayout llExp = rootView.findViewById(id);
      if (llExp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new HomeTaskCompleteWindowLayoutBinding((FrameLayout) rootView, ivBg, llExp, tvContent,
          tvExp);
    }
    // For example, a layout lacking tvExp gets past the first three checks and reports tvExp here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
