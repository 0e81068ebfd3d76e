/*
 * Binds the home_composition_complaint layout: a ConstraintLayout root with sixteen children,
 * namely five CapableTextViews, one CapableView, three LImageViews, four TextViews, two plain
 * Views and a RecyclerView. Either inflate overload inflates the layout and calls bind. bind looks
 * each child up by id in field order and passes them to the private constructor only if all
 * sixteen are found. Any absent view aborts bind with NullPointerException naming its id, so a
 * returned binding has no null field.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.widget.CapableTextView;
import com.lanvovo.dashi.home.composition.widget.CapableView;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeCompositionComplaintBinding implements ViewBinding {
  /**
   * This is the same object bind received, after the ConstraintLayout cast, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RecyclerView rv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private HomeCompositionComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CapableTextView capableGt, @NonNull CapableTextView capableHp,
      @NonNull CapableTextView capableJq, @NonNull CapableTextView capableSsd,
      @NonNull CapableTextView capableSyl, @NonNull CapableView capableView,
      @NonNull LImageView centerCenterImg, @NonNull TextView centerDesc,
      @NonNull LImageView centerLeftImg, @NonNull LImageView centerRightImg, @NonNull TextView desc,
      @NonNull View line1, @NonNull View line2, @NonNull RecyclerView rv,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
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
    this.rv = rv;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositionComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the complaint root, which bind requires. A non-null
    // parent still shapes its layout params, and attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.home_composition_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.capable_gt;
      // findViewById walks rootView and its descendants. If the view with this id is not a
      // CapableTextView, the assignment throws ClassCastException rather than reaching the
      // missing-id path.
      CapableTextView capableGt = rootView.findViewById(id);
      if (capableGt == null) {
        break missingId;
      }

      id = R.id.capable_hp;
      CapableTextView capableHp = rootView.findViewById(id);
      if (capableHp == null) {
        break missingId;
      }

      id = R.id.capable_jq;
      CapableTextView capableJq = rootView.findViewById(id);
      if (capableJq == null) {
        break missingId;
      }

      id = R.id.capable_ssd;
      CapableTextView capableSsd = rootView.findViewById(id);
      if (capableSsd == null) {
        break missingId;
      }

      id = R.id.capable_syl;
      CapableTextView capableSyl = rootView.findViewById(id);
      if (capableSyl == null) {
        break missingId;
      }

      // capable_view is typed as CapableView while the five ids above are CapableTextView, so
      // swapping these view classes in the layout breaks binding with ClassCastException.
      id = R.id.capable_view;
      CapableView capableView = rootView.findViewById(id);
      if (capableView == null) {
        break missingId;
      }

      id = R.id.center_center_img;
      LImageView centerCenterImg = rootView.findViewById(id);
      if (centerCenterImg == null) {
        break missingId;
      }

      id = R.id.center_desc;
      TextView centerDesc = rootView.findViewById(id);
      if (centerDesc == null) {
        break missingId;
      }

      id = R.id.center_left_img;
      LImageView centerLeftImg = rootView.findViewById(id);
      if (centerLeftImg == null) {
        break missingId;
      }

      id = R.id.center_right_img;
      LImageView centerRightImg = rootView.findViewById(id);
      if (centerRightImg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // line1 and line2 are typed as plain View, so any view class with these ids passes the
      // lookup; only absence fails.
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

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new HomeCompositionComplaintBinding((ConstraintLayout) rootView, capableGt, capableHp,
          capableJq, capableSsd, capableSyl, capableView, centerCenterImg, centerDesc, centerLeftImg,
          centerRightImg, desc, line1, line2, rv, subTitle, title);
    }
    // id holds the last id assigned, which is the one not found: with the first eleven views
    // present and line1 absent, the message names line1's resource. Views after it are never
    // checked, so only this one is reported even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
