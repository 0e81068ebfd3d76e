/*
 * Binds the home_composition_desc_item layout, whose root is an LRelativeLayout, to typed fields
 * for its text views and containers. Both inflate methods end in bind, which looks up each child
 * by ID and throws if any is absent. The stroke field is the root itself rather than a child found
 * by ID.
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
import com.talvavan.lingjidashi.base.lib.view.LRelativeLayout;

public final class HomeCompositionDescItemBinding implements ViewBinding {
  @NonNull
  private final LRelativeLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreTip;

  /**
   * Refers to the same object as rootLayout, because bind assigns the root view to it without a
   * lookup.
   */
  @NonNull
  public final LRelativeLayout stroke;

  @NonNull
  public final TextView title;

  @NonNull
  public final LRelativeLayout top;

  @NonNull
  public final ConstraintLayout topBg;

  private HomeCompositionDescItemBinding(@NonNull LRelativeLayout rootView,
      @NonNull TextView content, @NonNull TextView hint, @NonNull TextView score,
      @NonNull TextView scoreTip, @NonNull LRelativeLayout stroke, @NonNull TextView title,
      @NonNull LRelativeLayout top, @NonNull ConstraintLayout topBg) {
    this.rootLayout = rootView;
    this.content = content;
    this.hint = hint;
    this.score = score;
    this.scoreTip = scoreTip;
    this.stroke = stroke;
    this.title = title;
    this.top = top;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public LRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeCompositionDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind always receives the
    // layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_composition_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionDescItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the missing view's ID and breaks to the throw below.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_tip;
      TextView scoreTip = (TextView) rootView.findViewById(id);
      if (scoreTip == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is taken as stroke, and a root that is not
      // an LRelativeLayout makes this cast throw ClassCastException.
      LRelativeLayout stroke = (LRelativeLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LRelativeLayout top = (LRelativeLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ConstraintLayout topBg = (ConstraintLayout) rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      return new HomeCompositionDescItemBinding((LRelativeLayout) rootView, content, hint, score,
          scoreTip, stroke, title, top, topBg);
    }
    // For example, if top_bg is absent, id still holds R.id.top_bg and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
