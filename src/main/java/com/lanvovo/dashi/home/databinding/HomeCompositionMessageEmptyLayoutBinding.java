/*
 * Holds typed references to the views of the home_composition_message_empty_layout layout, whose
 * root is a ConstraintLayout holding a TextView desc and an ImageView emptyCover. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each required child by id
 * and fails fast with the resource name of the first one it cannot find. messageEmptyLayout and
 * getRoot refer to the same root object.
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

public final class HomeCompositionMessageEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView emptyCover;

  @NonNull
  public final ConstraintLayout messageEmptyLayout;

  private HomeCompositionMessageEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull ImageView emptyCover,
      @NonNull ConstraintLayout messageEmptyLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.emptyCover = emptyCover;
    this.messageEmptyLayout = messageEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositionMessageEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionMessageEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done separately below, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.home_composition_message_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionMessageEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If desc is missing, the break leaves id as R.id.desc. If desc is found but emptyCover is
    // not, id is R.id.emptyCover, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emptyCover;
      ImageView emptyCover = rootView.findViewById(id);
      if (emptyCover == null) {
        break missingId;
      }

      ConstraintLayout messageEmptyLayout = (ConstraintLayout) rootView;

      return new HomeCompositionMessageEmptyLayoutBinding((ConstraintLayout) rootView, desc,
          emptyCover, messageEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
