/*
 * Binds a section title layout, a FrameLayout holding three TextViews for title, switch and more
 * labels, to final typed fields. The inflate overloads inflate the layout and may add it to a
 * parent, and both then hand it to bind, which resolves the three ids in order and throws on the
 * first one it cannot find.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeDashiTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView switchMessage;

  @NonNull
  public final TextView title;

  private HomeDashiTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView more,
      @NonNull TextView switchMessage, @NonNull TextView title) {
    this.root = rootView;
    this.more = more;
    this.switchMessage = switchMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDashiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.home_dashi_title, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiTitleBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // If more and title are both absent, only more is reported, because it is looked up first.
    missingId: {
      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.switch_mess;
      TextView switchMessage = rootView.findViewById(id);
      if (switchMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException on this cast.
      return new HomeDashiTitleBinding((FrameLayout) rootView, more, switchMessage, title);
    }
    // With switch_mess absent, the message ends with a name of the form package:id/switch_mess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
