/*
 * Binds the notification-permission dialog layout, giving typed access to its four image views and
 * four text views. inflate builds the view tree and passes it to bind. bind finds each child by ID
 * in a fixed order and stops with an exception at the first one that is absent. The root must be a
 * ConstraintLayout.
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

public final class BaseDialogTeacherNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnnounce;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConsult;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToOpen;

  private BaseDialogTeacherNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnnounce, @NonNull ImageView ivClose, @NonNull ImageView ivConsult,
      @NonNull ImageView ivOrder, @NonNull TextView tvOrder, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvToOpen) {
    this.rootView = rootView;
    this.ivAnnounce = ivAnnounce;
    this.ivClose = ivClose;
    this.ivConsult = ivConsult;
    this.ivOrder = ivOrder;
    this.tvOrder = tvOrder;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvToOpen = tvToOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogTeacherNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root proper layout params and keeps
    // the returned view as the layout root, which bind requires.
    View root = inflater.inflate(R.layout.base_dialog_teacher_notification_permission, parent, false);
    if (attachToParent) {
      // The attach is done by hand here, so a true flag with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogTeacherNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogTeacherNotificationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it holding the failed ID. For example,
    // if tv_tip is absent, ivAnnounce through tvOrder were found, tvTitle and tvToOpen are never
    // searched, and the error names tv_tip.
    missingId: {
      id = R.id.iv_announce;
      ImageView ivAnnounce = rootView.findViewById(id);
      if (ivAnnounce == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_consult;
      ImageView ivConsult = rootView.findViewById(id);
      if (ivConsult == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_open;
      TextView tvToOpen = rootView.findViewById(id);
      if (tvToOpen == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout, even when all eight children were found.
      return new BaseDialogTeacherNotificationPermissionBinding((ConstraintLayout) rootView,
          ivAnnounce, ivClose, ivConsult, ivOrder, tvOrder, tvTip, tvTitle, tvToOpen);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
