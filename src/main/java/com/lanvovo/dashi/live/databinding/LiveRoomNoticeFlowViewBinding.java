/*
 * Wraps the notice flow layout, whose root is a FrameLayout, in an object holding direct
 * references to seven of its views, so callers never look them up by id. Either inflate overload
 * creates the layout and hands its root to bind. Bind can also take a view inflated elsewhere. It
 * resolves each view once, in a fixed order, and builds the binding through the private
 * constructor. If any view is absent it throws instead, so a binding never exists with a null
 * field.
 */
package com.lanvovo.dashi.live.databinding;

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

import com.lanvovo.dashi.live.R;

public final class LiveRoomNoticeFlowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView dimMask;

  @NonNull
  public final ConstraintLayout flowView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView title;

  private LiveRoomNoticeFlowViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull View bottomSpace, @NonNull ImageView close,
      @NonNull ImageView dimMask, @NonNull ConstraintLayout flowView, @NonNull TextView notice,
      @NonNull TextView title) {
    this.root = rootView;
    this.background = background;
    this.bottomSpace = bottomSpace;
    this.close = close;
    this.dimMask = dimMask;
    this.flowView = flowView;
    this.notice = notice;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomNoticeFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNoticeFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built for that parent type, while false
    // keeps the inflater from attaching it. The separate addView then attaches only when asked, so
    // one path serves both cases.
    View root = inflater.inflate(R.layout.live_room_notice_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomNoticeFlowViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error path below, and the remaining ids are
    // never looked up. Only the first missing view is reported: if R.id.close is absent, the
    // dim_mask, flow_view, notice and title lookups are skipped.
    missingId: {
      id = R.id.bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dim_mask;
      ImageView dimMask = rootView.findViewById(id);
      if (dimMask == null) {
        break missingId;
      }

      id = R.id.flow_view;
      ConstraintLayout flowView = rootView.findViewById(id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new LiveRoomNoticeFlowViewBinding((FrameLayout) rootView, background, bottomSpace,
          close, dimMask, flowView, notice, title);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // id/close rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
