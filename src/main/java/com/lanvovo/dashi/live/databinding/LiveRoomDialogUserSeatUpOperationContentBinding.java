/*
 * Holds typed references to the views of the live_room_dialog_user_seat_up_operation_content
 * layout, so callers reach them as fields instead of searching by ID. The two inflate methods
 * build the view tree from that layout and pass its root to bind. bind is also the entry point
 * when the tree already exists. It looks up every required view by ID in a fixed order, then
 * either returns a populated instance through the private constructor or throws naming the first
 * ID it could not find. Once built, an instance only exposes the views and keeps no other state.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;

/**
 * Implements ViewBinding so code that works on any binding can call getRoot. The constructor is
 * private, so instances come only from bind, and every field is set from a lookup that succeeded.
 */
public final class LiveRoomDialogUserSeatUpOperationContentBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout; bind requires only that a view with this ID exists somewhere under
   * the root and is of this class.
   */
  @NonNull
  public final ConstraintLayout applyArea;

  @NonNull
  public final TextView content;

  /**
   * A ConstraintLayout Barrier positions itself from the edges of the views it references and
   * draws nothing of its own, yet it is still a view in the tree with its own ID.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView drawTarotCard;

  @NonNull
  public final View emotionBottomMargin;

  /**
   * Typed as RCImageView, so the view under emotion_f must be that class for bind to succeed.
   */
  @NonNull
  public final RCImageView emotionF;

  @NonNull
  public final RCImageView emotionHandle;

  @NonNull
  public final TextView emotionName;

  @NonNull
  public final TextView emotionResult;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group emotionRoot;

  @NonNull
  public final TextView emotionStart;

  @NonNull
  public final TextView emotionSubName;

  @NonNull
  public final TextView emotionTitle;

  @NonNull
  public final ImageView experienceBg;

  /**
   * Another Group, so the same visibility rule applies as for emotionRoot.
   */
  @NonNull
  public final Group experienceGroup;

  @NonNull
  public final TextView experienceNum;

  @NonNull
  public final View experienceNumBg;

  @NonNull
  public final ImageView experienceNumIcon;

  @NonNull
  public final TextView experienceNumTitle;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView integralCount;

  @NonNull
  public final ImageView integralCountBg;

  @NonNull
  public final View integralCountBgF;

  @NonNull
  public final ImageView integralCountIconF;

  @NonNull
  public final TextView integralCountTitle;

  @NonNull
  public final TextView lunar;

  /**
   * A FrameLayout container; bind requires only that it exists, not any particular children inside
   * it.
   */
  @NonNull
  public final FrameLayout minuteLayout;

  @NonNull
  public final TextView name;

  /**
   * Also a nested ConstraintLayout, held under the same rule as applyArea.
   */
  @NonNull
  public final ConstraintLayout normalArea;

  @NonNull
  public final ImageView pointCountBg;

  @NonNull
  public final View pointCountBgF;

  /**
   * A third Group; its visibility likewise carries over to the views it references.
   */
  @NonNull
  public final Group pointGroup;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView pointNumTitle;

  @NonNull
  public final ImageView pointNumTitleF;

  @NonNull
  public final View spaceHolder;

  /**
   * Shows no rows until some caller sets a layout manager and an adapter; bind only finds the
   * view.
   */
  @NonNull
  public final RecyclerView tarotCardList;

  /**
   * As with tarotCardList, bind sets neither an adapter nor a layout manager here.
   */
  @NonNull
  public final RecyclerView userOperationList;

  @NonNull
  public final ImageView userSvip;

  @NonNull
  public final ImageView userSymbolFreeGift;

  @NonNull
  public final ImageView userSymbolLevel;

  @NonNull
  public final ImageView userSymbolSex;

  /**
   * Stores each view exactly as bind found it. The parameter order must match the argument list in
   * bind's return statement, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private LiveRoomDialogUserSeatUpOperationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout applyArea, @NonNull TextView content,
      @NonNull Barrier contentBarrier, @NonNull View divider, @NonNull View divider1,
      @NonNull TextView drawTarotCard, @NonNull View emotionBottomMargin,
      @NonNull RCImageView emotionF, @NonNull RCImageView emotionHandle,
      @NonNull TextView emotionName, @NonNull TextView emotionResult, @NonNull Group emotionRoot,
      @NonNull TextView emotionStart, @NonNull TextView emotionSubName,
      @NonNull TextView emotionTitle, @NonNull ImageView experienceBg,
      @NonNull Group experienceGroup, @NonNull TextView experienceNum,
      @NonNull View experienceNumBg, @NonNull ImageView experienceNumIcon,
      @NonNull TextView experienceNumTitle, @NonNull TextView fansCount,
      @NonNull TextView followCount, @NonNull TextView integralCount,
      @NonNull ImageView integralCountBg, @NonNull View integralCountBgF,
      @NonNull ImageView integralCountIconF, @NonNull TextView integralCountTitle,
      @NonNull TextView lunar, @NonNull FrameLayout minuteLayout, @NonNull TextView name,
      @NonNull ConstraintLayout normalArea, @NonNull ImageView pointCountBg,
      @NonNull View pointCountBgF, @NonNull Group pointGroup, @NonNull TextView pointNum,
      @NonNull TextView pointNumTitle, @NonNull ImageView pointNumTitleF, @NonNull View spaceHolder,
      @NonNull RecyclerView tarotCardList, @NonNull RecyclerView userOperationList,
      @NonNull ImageView userSvip, @NonNull ImageView userSymbolFreeGift,
      @NonNull ImageView userSymbolLevel, @NonNull ImageView userSymbolSex) {
    this.rootView = rootView;
    this.applyArea = applyArea;
    this.content = content;
    this.contentBarrier = contentBarrier;
    this.divider = divider;
    this.divider1 = divider1;
    this.drawTarotCard = drawTarotCard;
    this.emotionBottomMargin = emotionBottomMargin;
    this.emotionF = emotionF;
    this.emotionHandle = emotionHandle;
    this.emotionName = emotionName;
    this.emotionResult = emotionResult;
    this.emotionRoot = emotionRoot;
    this.emotionStart = emotionStart;
    this.emotionSubName = emotionSubName;
    this.emotionTitle = emotionTitle;
    this.experienceBg = experienceBg;
    this.experienceGroup = experienceGroup;
    this.experienceNum = experienceNum;
    this.experienceNumBg = experienceNumBg;
    this.experienceNumIcon = experienceNumIcon;
    this.experienceNumTitle = experienceNumTitle;
    this.fansCount = fansCount;
    this.followCount = followCount;
    this.integralCount = integralCount;
    this.integralCountBg = integralCountBg;
    this.integralCountBgF = integralCountBgF;
    this.integralCountIconF = integralCountIconF;
    this.integralCountTitle = integralCountTitle;
    this.lunar = lunar;
    this.minuteLayout = minuteLayout;
    this.name = name;
    this.normalArea = normalArea;
    this.pointCountBg = pointCountBg;
    this.pointCountBgF = pointCountBgF;
    this.pointGroup = pointGroup;
    this.pointNum = pointNum;
    this.pointNumTitle = pointNumTitle;
    this.pointNumTitleF = pointNumTitleF;
    this.spaceHolder = spaceHolder;
    this.tarotCardList = tarotCardList;
    this.userOperationList = userOperationList;
    this.userSvip = userSvip;
    this.userSymbolFreeGift = userSymbolFreeGift;
    this.userSymbolLevel = userSymbolLevel;
    this.userSymbolSex = userSymbolSex;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root's own
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has nothing to build
   * LayoutParams from, so the root's layout_ attributes are dropped when the caller later adds the
   * view to a container.
   */
  @NonNull
  public static LiveRoomDialogUserSeatUpOperationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static LiveRoomDialogUserSeatUpOperationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent. parent is
    // still used to build the root's LayoutParams, and bind needs the layout root to search and
    // cast.
    View root = inflater.inflate(R.layout.live_room_dialog_user_seat_up_operation_content, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same result as letting the inflater attach,
      // while root keeps pointing at the layout root.
      parent.addView(root);
    }
    // A binding is returned whether or not the view was attached; bind throws if the layout lacks
    // any required ID.
    return bind(root);
  }

  /**
   * Works on a tree built by inflate or by any other means, as long as rootView is a
   * ConstraintLayout holding every ID below. findViewById searches rootView and all its
   * descendants and casts each result to the declared type. A view of another class under a
   * matching ID therefore throws ClassCastException at its lookup rather than being reported as
   * missing.
   */
  @NonNull
  public static LiveRoomDialogUserSeatUpOperationContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup sets id before searching, so when a break leaves this block, id still holds the
    // ID that failed. Example: if apply_area is found and content is not, the break after the
    // content lookup leaves id equal to R.id.content, and the message names that resource.
    missingId: {
      id = R.id.apply_area;
      ConstraintLayout applyArea = rootView.findViewById(id);
      if (applyArea == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The Barrier is looked up and null-checked like any visible widget, so a layout without it
      // fails here too.
      id = R.id.content_barrier;
      Barrier contentBarrier = rootView.findViewById(id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.draw_tarot_card;
      TextView drawTarotCard = rootView.findViewById(id);
      if (drawTarotCard == null) {
        break missingId;
      }

      id = R.id.emotion_bottom_margin;
      View emotionBottomMargin = rootView.findViewById(id);
      if (emotionBottomMargin == null) {
        break missingId;
      }

      id = R.id.emotion_f;
      RCImageView emotionF = rootView.findViewById(id);
      if (emotionF == null) {
        break missingId;
      }

      id = R.id.emotion_handle;
      RCImageView emotionHandle = rootView.findViewById(id);
      if (emotionHandle == null) {
        break missingId;
      }

      id = R.id.emotion_name;
      TextView emotionName = rootView.findViewById(id);
      if (emotionName == null) {
        break missingId;
      }

      id = R.id.emotion_result;
      TextView emotionResult = rootView.findViewById(id);
      if (emotionResult == null) {
        break missingId;
      }

      // Group helpers sit in the tree with their own IDs, so each one is required in the same way
      // as the widgets it references.
      id = R.id.emotion_root;
      Group emotionRoot = rootView.findViewById(id);
      if (emotionRoot == null) {
        break missingId;
      }

      id = R.id.emotion_start;
      TextView emotionStart = rootView.findViewById(id);
      if (emotionStart == null) {
        break missingId;
      }

      id = R.id.emotion_sub_name;
      TextView emotionSubName = rootView.findViewById(id);
      if (emotionSubName == null) {
        break missingId;
      }

      id = R.id.emotion_title;
      TextView emotionTitle = rootView.findViewById(id);
      if (emotionTitle == null) {
        break missingId;
      }

      id = R.id.experience_bg;
      ImageView experienceBg = rootView.findViewById(id);
      if (experienceBg == null) {
        break missingId;
      }

      id = R.id.experience_group;
      Group experienceGroup = rootView.findViewById(id);
      if (experienceGroup == null) {
        break missingId;
      }

      id = R.id.experience_num;
      TextView experienceNum = rootView.findViewById(id);
      if (experienceNum == null) {
        break missingId;
      }

      id = R.id.experience_num_bg;
      View experienceNumBg = rootView.findViewById(id);
      if (experienceNumBg == null) {
        break missingId;
      }

      id = R.id.experience_num_icon;
      ImageView experienceNumIcon = rootView.findViewById(id);
      if (experienceNumIcon == null) {
        break missingId;
      }

      id = R.id.experience_num_title;
      TextView experienceNumTitle = rootView.findViewById(id);
      if (experienceNumTitle == null) {
        break missingId;
      }

      id = R.id.fans_count;
      TextView fansCount = rootView.findViewById(id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = rootView.findViewById(id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.integral_count;
      TextView integralCount = rootView.findViewById(id);
      if (integralCount == null) {
        break missingId;
      }

      id = R.id.integral_count_bg;
      ImageView integralCountBg = rootView.findViewById(id);
      if (integralCountBg == null) {
        break missingId;
      }

      id = R.id.integral_count_bg_f;
      View integralCountBgF = rootView.findViewById(id);
      if (integralCountBgF == null) {
        break missingId;
      }

      id = R.id.integral_count_icon_f;
      ImageView integralCountIconF = rootView.findViewById(id);
      if (integralCountIconF == null) {
        break missingId;
      }

      id = R.id.integral_count_title;
      TextView integralCountTitle = rootView.findViewById(id);
      if (integralCountTitle == null) {
        break missingId;
      }

      id = R.id.lunar;
      TextView lunar = rootView.findViewById(id);
      if (lunar == null) {
        break missingId;
      }

      id = R.id.minute_layout;
      FrameLayout minuteLayout = rootView.findViewById(id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.normal_area;
      ConstraintLayout normalArea = rootView.findViewById(id);
      if (normalArea == null) {
        break missingId;
      }

      id = R.id.point_count_bg;
      ImageView pointCountBg = rootView.findViewById(id);
      if (pointCountBg == null) {
        break missingId;
      }

      id = R.id.point_count_bg_f;
      View pointCountBgF = rootView.findViewById(id);
      if (pointCountBgF == null) {
        break missingId;
      }

      id = R.id.point_group;
      Group pointGroup = rootView.findViewById(id);
      if (pointGroup == null) {
        break missingId;
      }

      id = R.id.point_num;
      TextView pointNum = rootView.findViewById(id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.point_num_title;
      TextView pointNumTitle = rootView.findViewById(id);
      if (pointNumTitle == null) {
        break missingId;
      }

      id = R.id.point_num_title_f;
      ImageView pointNumTitleF = rootView.findViewById(id);
      if (pointNumTitleF == null) {
        break missingId;
      }

      id = R.id.space_holder;
      View spaceHolder = rootView.findViewById(id);
      if (spaceHolder == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If several IDs are missing, only the earliest in this
      // sequence is reported, and later ones surface only once that one is present.
      id = R.id.tarot_card_list;
      RecyclerView tarotCardList = rootView.findViewById(id);
      if (tarotCardList == null) {
        break missingId;
      }

      id = R.id.user_operation_list;
      RecyclerView userOperationList = rootView.findViewById(id);
      if (userOperationList == null) {
        break missingId;
      }

      id = R.id.user_svip;
      ImageView userSvip = rootView.findViewById(id);
      if (userSvip == null) {
        break missingId;
      }

      id = R.id.user_symbol_free_gift;
      ImageView userSymbolFreeGift = rootView.findViewById(id);
      if (userSymbolFreeGift == null) {
        break missingId;
      }

      id = R.id.user_symbol_level;
      ImageView userSymbolLevel = rootView.findViewById(id);
      if (userSymbolLevel == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all lookups succeeded.
      id = R.id.user_symbol_sex;
      ImageView userSymbolSex = rootView.findViewById(id);
      if (userSymbolSex == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every ID has been found. A root of another
      // class with all IDs present fails here with a ClassCastException instead of the
      // missing-view error.
      return new LiveRoomDialogUserSeatUpOperationContentBinding((ConstraintLayout) rootView,
          applyArea, content, contentBarrier, divider, divider1, drawTarotCard, emotionBottomMargin,
          emotionF, emotionHandle, emotionName, emotionResult, emotionRoot, emotionStart,
          emotionSubName, emotionTitle, experienceBg, experienceGroup, experienceNum,
          experienceNumBg, experienceNumIcon, experienceNumTitle, fansCount, followCount,
          integralCount, integralCountBg, integralCountBgF, integralCountIconF, integralCountTitle,
          lunar, minuteLayout, name, normalArea, pointCountBg, pointCountBgF, pointGroup, pointNum,
          pointNumTitle, pointNumTitleF, spaceHolder, tarotCardList, userOperationList, userSvip,
          userSymbolFreeGift, userSymbolLevel, userSymbolSex);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never receives an instance with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
