/*
 * Binds the base_basic_info_bottom_layout layout, rooted in a ConstraintLayout, to a rounded
 * avatar image and five text views. The inflate overloads create the tree and pass it to bind.
 * bind looks up the six children in a fixed order and only builds the holder when every one
 * exists. If a child is missing, it throws a NullPointerException naming that id.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.talvavan.lingjidashi.base.R;

public final class BaseBasicInfoBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView seeCount;

  @NonNull
  public final TextView tag;

  /**
   * The parameters follow bind's lookup order rather than the field order. Each is assigned by
   * name, so reordering fields leaves the mapping unchanged. commentCount comes from
   * tv_comment_count and likeCount from tv_like_count.
   */
  private BaseBasicInfoBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView avatar, @NonNull TextView name, @NonNull TextView seeCount,
      @NonNull TextView tag, @NonNull TextView commentCount, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.name = name;
    this.seeCount = seeCount;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBasicInfoBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBasicInfoBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only gives the root its layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.base_basic_info_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBasicInfoBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Because the checks run in sequence, only the earliest missing view is reported. If both
    // see_count and tag are absent, the message names see_count.
    missingId: {
      id = R.id.avatar;
      RCImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.see_count;
      TextView seeCount = rootView.findViewById(id);
      if (seeCount == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new BaseBasicInfoBottomLayoutBinding((ConstraintLayout) rootView, avatar, name,
          seeCount, tag, commentCount, likeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
