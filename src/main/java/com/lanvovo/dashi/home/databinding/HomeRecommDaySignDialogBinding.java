/*
 * Keeps the views of the home_recomm_day_sign_dialog layout: a list, a cover image, an inner
 * container, a title text and a bottom view. inflate builds the tree and passes it to bind. bind
 * finds the five children in a fixed order and builds the instance only when all of them exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

/**
 * 推荐页每日签到的弹窗
 */
public final class HomeRecommDaySignDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final ImageView cover;

  /**
   * Looked up by the ID root. If the top-level view itself carries that ID, findViewById returns
   * it, and innerRoot would then be the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout innerRoot;

  @NonNull
  public final TextView shareTitle;

  /**
   * Typed as a plain View, so any view class placed under vBottom is accepted.
   */
  @NonNull
  public final View bottomView;

  private HomeRecommDaySignDialogBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView actionList, @NonNull ImageView cover, @NonNull LinearLayout innerRoot,
      @NonNull TextView shareTitle, @NonNull View bottomView) {
    this.root = root;
    this.actionList = actionList;
    this.cover = cover;
    this.innerRoot = innerRoot;
    this.shareTitle = shareTitle;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommDaySignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommDaySignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so it can build layout parameters, but it does not attach the
    // view.
    View root = inflater.inflate(R.layout.home_recomm_day_sign_dialog, parent, false);
    // When the flag is true, parent is dereferenced directly and must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommDaySignDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_list;
      RecyclerView actionList = rootView.findViewById(id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // This is a lookup by the child ID root. It does not reuse rootView, so the layout must
      // contain a view with that ID or bind throws.
      id = R.id.root;
      LinearLayout innerRoot = rootView.findViewById(id);
      if (innerRoot == null) {
        break missingId;
      }

      // The ID is used exactly as it is spelled in the resources. Renaming it in the layout alone
      // would make this lookup fail.
      id = R.id.share_titile;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      return new HomeRecommDaySignDialogBinding((LinearLayout) rootView, actionList, cover,
          innerRoot, shareTitle, bottomView);
    }
    // Converts the ID of the first missing view to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
