/*
 * Binds the home_composition_message_right_item layout, which has the same shape as the left item
 * binding: a ConstraintLayout root with avatar, content and name children. bind checks them in
 * that order and, on the first null lookup, throws a NullPointerException naming the missing id.
 * Otherwise it builds an instance where strokeLayout and rootView are the same ConstraintLayout.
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
import com.talvavan.lingjidashi.base.lib.view.LImageView;

public final class HomeCompositionMessageRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout strokeLayout;

  private HomeCompositionMessageRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LImageView avatar, @NonNull TextView content, @NonNull TextView name,
      @NonNull ConstraintLayout strokeLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.strokeLayout = strokeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositionMessageRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionMessageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only to compute layout params, and adding is left to the
    // branch below, so the same code serves both attached and detached use.
    View root = inflater.inflate(R.layout.home_composition_message_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionMessageRightItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if avatar and content resolve but name does not, id is R.id.name at the break
    // and the thrown message names that entry.
    missingId: {
      id = R.id.avatar;
      LImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // strokeLayout is the root cast to ConstraintLayout rather than a looked-up child, so it
      // never triggers the missing-view path.
      ConstraintLayout strokeLayout = (ConstraintLayout) rootView;

      return new HomeCompositionMessageRightItemBinding((ConstraintLayout) rootView, avatar,
          content, name, strokeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
