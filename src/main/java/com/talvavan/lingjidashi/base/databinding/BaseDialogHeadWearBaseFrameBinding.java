/*
 * Wraps one inflated dialog layout and exposes its eight child views as typed fields, so callers
 * don't repeat findViewById. inflate builds the view tree and hands it to bind. bind looks up each
 * required child and either builds the binding or throws for the first one it can't find. The
 * dialog body goes into the dialogContentPlaceholder frame. The close background field and the
 * root are one and the same view.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseDialogHeadWearBaseFrameBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores this same ConstraintLayout object in bgClose as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout bgClose;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout dialogContentPlaceholder;

  @NonNull
  public final ImageView headWear;

  @NonNull
  public final View referenceLine;

  @NonNull
  public final TextView reportTv;

  private BaseDialogHeadWearBaseFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout bgClose, @NonNull ConstraintLayout bgView,
      @NonNull ImageView close, @NonNull FrameLayout dialogContentPlaceholder,
      @NonNull ImageView headWear, @NonNull View referenceLine, @NonNull TextView reportTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgClose = bgClose;
    this.bgView = bgView;
    this.close = close;
    this.dialogContentPlaceholder = dialogContentPlaceholder;
    this.headWear = headWear;
    this.referenceLine = referenceLine;
    this.reportTv = reportTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogHeadWearBaseFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params, while false keeps inflate returning
    // the layout's own root rather than the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.base_dialog_head_wear_base_frame, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogHeadWearBaseFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogHeadWearBaseFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out of this block if the view is missing.
    // The code after the block therefore always reports the ID that failed, and lookups after it
    // never run.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as bgClose, so this entry can never be the missing
      // one. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout bgClose = (ConstraintLayout) rootView;

      id = R.id.bg_view;
      ConstraintLayout bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_content_placeholder;
      FrameLayout dialogContentPlaceholder = rootView.findViewById(id);
      if (dialogContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.head_wear;
      ImageView headWear = rootView.findViewById(id);
      if (headWear == null) {
        break missingId;
      }

      id = R.id.reference_line;
      View referenceLine = rootView.findViewById(id);
      if (referenceLine == null) {
        break missingId;
      }

      id = R.id.reportTv;
      TextView reportTv = rootView.findViewById(id);
      if (reportTv == null) {
        break missingId;
      }

      return new BaseDialogHeadWearBaseFrameBinding((ConstraintLayout) rootView, avatar, bgClose,
          bgView, close, dialogContentPlaceholder, headWear, referenceLine, reportTv);
    }
    // getResourceName yields a package:type/entry name, so a missing close view gives a message
    // ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
