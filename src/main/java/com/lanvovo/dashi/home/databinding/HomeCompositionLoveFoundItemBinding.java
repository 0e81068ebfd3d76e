/*
 * Holds typed references to the views of the layout home_composition_love_found_item, whose root
 * is a ConstraintLayout. It has eight required children: an LImageView, three ImageViews, three
 * TextViews and a TagFlowLayout. inflate creates the tree and delegates to bind. bind checks the
 * children by id in a fixed order, then returns the finished binding or throws
 * NullPointerException naming the first id that has no view.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

public final class HomeCompositionLoveFoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LImageView cover;

  /**
   * Filled from the view with id iv_del. The love field likewise comes from iv_love, and the field
   * names drop that prefix.
   */
  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView love;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noTag;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Private, so a binding exists only after bind has found all eight children.
   */
  private HomeCompositionLoveFoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LImageView cover, @NonNull ImageView del, @NonNull ImageView love,
      @NonNull TextView location, @NonNull TextView name, @NonNull TextView noTag,
      @NonNull ImageView sex, @NonNull TagFlowLayout tagLayout) {
    this.root = rootView;
    this.cover = cover;
    this.del = del;
    this.love = love;
    this.location = location;
    this.name = name;
    this.noTag = noTag;
    this.sex = sex;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCompositionLoveFoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionLoveFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true, addView attaches
    // it, so parent must be non-null then.
    View root = inflater.inflate(R.layout.home_composition_love_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionLoveFoundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, starting with cover. If several ids are missing, the
      // exception names the earliest one in this sequence.
      id = R.id.cover;
      LImageView cover = (LImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView del = (ImageView) rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView love = (ImageView) rootView.findViewById(id);
      if (love == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_tag;
      TextView noTag = (TextView) rootView.findViewById(id);
      if (noTag == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = (ImageView) rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // tagLayout is the last check, so reaching the constructor means every child was found.
      TagFlowLayout tagLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all the children were found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, not the missing-view exception.
      return new HomeCompositionLoveFoundItemBinding((ConstraintLayout) rootView, cover, del, love,
          location, name, noTag, sex, tagLayout);
    }
    // id still holds the value from the failed lookup, because every lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
