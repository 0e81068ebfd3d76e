/*
 * Binds a dialog layout with a FrameLayout root to ten typed references: avatar, live-status row
 * and animation, tag flow, text fields and the two action labels. The inflate overloads only
 * create the view hierarchy, optionally add it to a parent, and then defer to bind. bind is the
 * one place that checks the layout: it resolves the nine child ids in declaration order and stops
 * at the first one that is absent. Each field is final and set once in the private constructor, so
 * a binding either has every view or is never created.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

public final class HomeDashiLiveRecommendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Bound as a plain View, so any view type carrying bg_view is accepted without a type check.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final BaseLiveRoomAnim livingAnim;

  @NonNull
  public final LinearLayout liveStatus;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView leaveFor;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView title;

  private HomeDashiLiveRecommendDialogBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull LImageView avatar, @NonNull BaseLiveRoomAnim livingAnim,
      @NonNull LinearLayout liveStatus, @NonNull TagFlowLayout tagFlow, @NonNull TextView desc,
      @NonNull TextView leaveFor, @NonNull TextView refuse, @NonNull TextView title) {
    this.root = rootView;
    this.bgView = bgView;
    this.avatar = avatar;
    this.livingAnim = livingAnim;
    this.liveStatus = liveStatus;
    this.tagFlow = tagFlow;
    this.desc = desc;
    this.leaveFor = leaveFor;
    this.refuse = refuse;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDashiLiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiLiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: inflate then returns the FrameLayout root itself, which
    // bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.home_dashi_live_recommend_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiLiveRecommendDialogBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. A successful run
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById's result is cast to LImageView by this assignment, so a view with this id of
      // another type throws ClassCastException, not the missing-view NullPointerException.
      LImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Unlike the other ids, this one is not snake_case. Renaming it in the layout would break
      // this lookup.
      id = R.id.livingAnim;
      BaseLiveRoomAnim livingAnim = rootView.findViewById(id);
      if (livingAnim == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout liveStatus = rootView.findViewById(id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.tfl_tag;
      TagFlowLayout tagFlow = rootView.findViewById(id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_leave_for;
      TextView leaveFor = rootView.findViewById(id);
      if (leaveFor == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root must be a FrameLayout, or
      // this cast throws ClassCastException.
      return new HomeDashiLiveRecommendDialogBinding((FrameLayout) rootView, bgView, avatar,
          livingAnim, liveStatus, tagFlow, desc, leaveFor, refuse, title);
    }
    // id still holds the last id tried. If tv_leave_for is the first absent view, the name has the
    // form package:id/tv_leave_for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
