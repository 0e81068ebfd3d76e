/*
 * Binds the user header item of a profile screen, whose root is a ConstraintLayout, to seventeen
 * typed, non-null child references. These cover two visibility groups, avatar and frame, level and
 * shop icons, a tools row, the text entries for orders, coupons, follows and collections, and a
 * Lottie pet view with its background. Callers use one of the inflate overloads or pass an
 * existing view to bind, and every path ends in bind. bind resolves the seventeen ids in
 * declaration order, builds the binding only if all are found, and otherwise throws naming the
 * first absent id.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeDashiUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group holds no drawing of its own. Setting its visibility applies to the
   * views it references, so both Group fields toggle sets of views together.
   */
  @NonNull
  public final Group groupPet;

  @NonNull
  public final Group groupVerify;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final ImageView avatarFrame;

  @NonNull
  public final ImageView level;

  @NonNull
  public final ImageView memberCenter;

  @NonNull
  public final ImageView scoreShop;

  @NonNull
  public final LinearLayout mainTools;

  @NonNull
  public final TextView editPersonalInfo;

  @NonNull
  public final TextView ingot;

  @NonNull
  public final TextView myCollect;

  @NonNull
  public final TextView myConcern;

  @NonNull
  public final TextView myCoupon;

  @NonNull
  public final TextView myOrder;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LottieAnimationView pet;

  /**
   * Typed as plain View, so whatever view carries view_pet_bg is accepted.
   */
  @NonNull
  public final View petBg;

  /**
   * The parameter order matches the order bind looks views up and passes them. Reordering one side
   * without the other would put views into the wrong fields whenever two neighbours share a type.
   */
  private HomeDashiUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPet,
      @NonNull Group groupVerify, @NonNull LImageView avatar, @NonNull ImageView avatarFrame,
      @NonNull ImageView level, @NonNull ImageView memberCenter, @NonNull ImageView scoreShop,
      @NonNull LinearLayout mainTools, @NonNull TextView editPersonalInfo,
      @NonNull TextView ingot, @NonNull TextView myCollect, @NonNull TextView myConcern,
      @NonNull TextView myCoupon, @NonNull TextView myOrder, @NonNull TextView nickname,
      @NonNull LottieAnimationView pet, @NonNull View petBg) {
    this.root = rootView;
    this.groupPet = groupPet;
    this.groupVerify = groupVerify;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.level = level;
    this.memberCenter = memberCenter;
    this.scoreShop = scoreShop;
    this.mainTools = mainTools;
    this.editPersonalInfo = editPersonalInfo;
    this.ingot = ingot;
    this.myCollect = myCollect;
    this.myConcern = myConcern;
    this.myCoupon = myCoupon;
    this.myOrder = myOrder;
    this.nickname = nickname;
    this.pet = pet;
    this.petBg = petBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDashiUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root that bind casts. Passing
    // parent still gives the root layout params from it.
    View root = inflater.inflate(R.layout.home_dashi_user_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiUserItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Every lookup that fails breaks to the shared error path after the block. The block's only
    // normal exit is the return at its end, once all seventeen views are found.
    missingId: {
      id = R.id.group_pet;
      // Assigning to Group casts findViewById's result, so a view with group_pet of another type
      // throws ClassCastException, not the missing-view exception.
      Group groupPet = rootView.findViewById(id);
      if (groupPet == null) {
        break missingId;
      }

      id = R.id.group_verify;
      Group groupVerify = rootView.findViewById(id);
      if (groupVerify == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants. The iv_avatar id, also used by
      // the dialog layout, therefore resolves to this layout's own view.
      id = R.id.iv_avatar;
      LImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.iv_member_center;
      ImageView memberCenter = rootView.findViewById(id);
      if (memberCenter == null) {
        break missingId;
      }

      id = R.id.iv_score_shop;
      ImageView scoreShop = rootView.findViewById(id);
      if (scoreShop == null) {
        break missingId;
      }

      id = R.id.ll_main_tools;
      LinearLayout mainTools = rootView.findViewById(id);
      if (mainTools == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info;
      TextView editPersonalInfo = rootView.findViewById(id);
      if (editPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_ingot;
      TextView ingot = rootView.findViewById(id);
      if (ingot == null) {
        break missingId;
      }

      id = R.id.tv_my_collect;
      TextView myCollect = rootView.findViewById(id);
      if (myCollect == null) {
        break missingId;
      }

      id = R.id.tv_my_concern;
      TextView myConcern = rootView.findViewById(id);
      if (myConcern == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView myCoupon = rootView.findViewById(id);
      if (myCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView myOrder = rootView.findViewById(id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.view_pet;
      // The Lottie view is resolved like the others. A view with view_pet that is not a
      // LottieAnimationView fails this assignment with ClassCastException.
      LottieAnimationView pet = rootView.findViewById(id);
      if (pet == null) {
        break missingId;
      }

      id = R.id.view_pet_bg;
      View petBg = rootView.findViewById(id);
      if (petBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new HomeDashiUserItemBinding((ConstraintLayout) rootView, groupPet, groupVerify,
          avatar, avatarFrame, level, memberCenter, scoreShop, mainTools, editPersonalInfo, ingot,
          myCollect, myConcern, myCoupon, myOrder, nickname, pet, petBg);
    }
    // id keeps the last id tried. If tv_ingot and view_pet are both absent, tv_ingot comes first,
    // so the message ends with a name of the form package:id/tv_ingot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
