/*
 * Binds the home_live_room_recommend_dialog layout, a FrameLayout root with eight typed child
 * views. The inflate overloads inflate that layout detached, attach it to the parent only on
 * request, and return bind's result. bind resolves each ID in order and constructs the binding
 * only when all of them are present, so the final fields are never null. Several fields use names
 * that differ from their layout IDs, for example avatar from iv_avatar and refuse from tv_refuse.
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

public final class HomeLiveRoomRecommendDialogBinding implements ViewBinding {
  /**
   * The root of the dialog layout, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View bgView;

  /**
   * Typed as LImageView, so the view with ID iv_avatar must be that class or a subclass.
   */
  @NonNull
  public final LImageView avatar;

  /**
   * Bound from the ID livingAnim and typed as BaseLiveRoomAnim. A view of another class there
   * throws ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final BaseLiveRoomAnim livingAnim;

  @NonNull
  public final LinearLayout liveStatusLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView leaveFor;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView title;

  private HomeLiveRoomRecommendDialogBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull LImageView avatar, @NonNull BaseLiveRoomAnim livingAnim,
      @NonNull LinearLayout liveStatusLayout, @NonNull TextView desc, @NonNull TextView leaveFor,
      @NonNull TextView refuse, @NonNull TextView title) {
    this.root = rootView;
    this.bgView = bgView;
    this.avatar = avatar;
    this.livingAnim = livingAnim;
    this.liveStatusLayout = liveStatusLayout;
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
  public static HomeLiveRoomRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no parent LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveRoomRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_live_room_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveRoomRecommendDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.livingAnim;
      BaseLiveRoomAnim livingAnim = rootView.findViewById(id);
      if (livingAnim == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout liveStatusLayout = rootView.findViewById(id);
      if (liveStatusLayout == null) {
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

      // Requires a FrameLayout root. The arguments follow the constructor order, where desc,
      // leaveFor, refuse and title are all TextView and would swap without a compile error.
      return new HomeLiveRoomRecommendDialogBinding((FrameLayout) rootView, bgView, avatar,
          livingAnim, liveStatusLayout, desc, leaveFor, refuse, title);
    }
    // For example, if bg_view, iv_avatar and livingAnim resolve but ll_live_status does not, the
    // message names ll_live_status, and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
