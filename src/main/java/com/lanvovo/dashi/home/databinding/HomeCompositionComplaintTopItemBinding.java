/*
 * Wraps an inflated home_composition_complaint_top_item layout so callers reach its seventeen
 * child views through typed final fields instead of repeated lookups. Both inflate methods end in
 * bind, and callers with an already inflated root can call bind directly. bind looks up every
 * child by resource ID in a fixed order and builds an instance only when all are found, so a live
 * binding always has every field set.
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
import com.lanvovo.dashi.home.composition.widget.CapableTextView;
import com.lanvovo.dashi.home.composition.widget.CapableView;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeCompositionComplaintTopItemBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it was given to
   * ConstraintLayout, so this is the same object the caller inflated or passed in.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The five CapableTextView fields and capableView below are found by the IDs capable_gt through
   * capable_view; bind fails if any one is absent.
   */
  @NonNull
  public final CapableTextView capableGt;

  @NonNull
  public final CapableTextView capableHp;

  @NonNull
  public final CapableTextView capableJq;

  @NonNull
  public final CapableTextView capableSsd;

  @NonNull
  public final CapableTextView capableSyl;

  @NonNull
  public final CapableView capableView;

  @NonNull
  public final LImageView centerCenterImg;

  @NonNull
  public final TextView centerDesc;

  @NonNull
  public final LImageView centerLeftImg;

  @NonNull
  public final LImageView centerRightImg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameLeft;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private HomeCompositionComplaintTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CapableTextView capableGt, @NonNull CapableTextView capableHp,
      @NonNull CapableTextView capableJq, @NonNull CapableTextView capableSsd,
      @NonNull CapableTextView capableSyl, @NonNull CapableView capableView,
      @NonNull LImageView centerCenterImg, @NonNull TextView centerDesc,
      @NonNull LImageView centerLeftImg, @NonNull LImageView centerRightImg,
      @NonNull TextView desc, @NonNull View line1, @NonNull View line2, @NonNull TextView nameLeft,
      @NonNull TextView nameRight, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootLayout = rootView;
    this.capableGt = capableGt;
    this.capableHp = capableHp;
    this.capableJq = capableJq;
    this.capableSsd = capableSsd;
    this.capableSyl = capableSyl;
    this.capableView = capableView;
    this.centerCenterImg = centerCenterImg;
    this.centerDesc = centerDesc;
    this.centerLeftImg = centerLeftImg;
    this.centerRightImg = centerRightImg;
    this.desc = desc;
    this.line1 = line1;
    this.line2 = line2;
    this.nameLeft = nameLeft;
    this.nameRight = nameRight;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static HomeCompositionComplaintTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionComplaintTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.home_composition_complaint_top_item, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionComplaintTopItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the message below reports.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw, so a partial binding is never returned.
    missingId: {
      id = R.id.capable_gt;
      // The cast throws ClassCastException if a view with this ID exists but is of another type.
      CapableTextView capableGt = (CapableTextView) rootView.findViewById(id);
      if (capableGt == null) {
        break missingId;
      }

      id = R.id.capable_hp;
      CapableTextView capableHp = (CapableTextView) rootView.findViewById(id);
      if (capableHp == null) {
        break missingId;
      }

      id = R.id.capable_jq;
      CapableTextView capableJq = (CapableTextView) rootView.findViewById(id);
      if (capableJq == null) {
        break missingId;
      }

      id = R.id.capable_ssd;
      CapableTextView capableSsd = (CapableTextView) rootView.findViewById(id);
      if (capableSsd == null) {
        break missingId;
      }

      id = R.id.capable_syl;
      CapableTextView capableSyl = (CapableTextView) rootView.findViewById(id);
      if (capableSyl == null) {
        break missingId;
      }

      id = R.id.capable_view;
      CapableView capableView = (CapableView) rootView.findViewById(id);
      if (capableView == null) {
        break missingId;
      }

      id = R.id.center_center_img;
      LImageView centerCenterImg = (LImageView) rootView.findViewById(id);
      if (centerCenterImg == null) {
        break missingId;
      }

      id = R.id.center_desc;
      TextView centerDesc = (TextView) rootView.findViewById(id);
      if (centerDesc == null) {
        break missingId;
      }

      id = R.id.center_left_img;
      LImageView centerLeftImg = (LImageView) rootView.findViewById(id);
      if (centerLeftImg == null) {
        break missingId;
      }

      id = R.id.center_right_img;
      LImageView centerRightImg = (LImageView) rootView.findViewById(id);
      if (centerRightImg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.name_left;
      TextView nameLeft = (TextView) rootView.findViewById(id);
      if (nameLeft == null) {
        break missingId;
      }

      id = R.id.name_right;
      TextView nameRight = (TextView) rootView.findViewById(id);
      if (nameRight == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast likewise requires the layout's top element to be a ConstraintLayout.
      return new HomeCompositionComplaintTopItemBinding((ConstraintLayout) rootView, capableGt,
          capableHp, capableJq, capableSsd, capableSyl, capableView, centerCenterImg, centerDesc,
          centerLeftImg, centerRightImg, desc, line1, line2, nameLeft, nameRight, subTitle, title);
    }
    // For example, if capable_hp is the first lookup to fail, id still holds R.id.capable_hp and
    // getResourceName yields its full package:id/capable_hp name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because checking stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
