/*
 * Binds the home_web_dialog_activity layout: a LinearLayout root, which doubles as rootContent,
 * holding the views with IDs base_container and empty. inflate inflates the layout without
 * attaching, adds it to the parent only on request, then hands it to bind. bind looks up each
 * child in order and stops at the first one not found.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeWebDialogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final View empty;

  @NonNull
  public final LinearLayout rootContent;

  private HomeWebDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull View empty,
      @NonNull LinearLayout rootContent) {
    this.root = rootView;
    this.baseContainer = baseContainer;
    this.empty = empty;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeWebDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_web_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebDialogActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this block leaves it holding the ID that
    // was missing, e.g. R.id.empty when base_container was found but empty was not.
    missingId: {
      id = R.id.base_container;
      FrameLayout baseContainer = rootView.findViewById(id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // No lookup is needed because rootContent is the root view; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootContent = (LinearLayout) rootView;

      return new HomeWebDialogActivityBinding((LinearLayout) rootView, baseContainer, empty,
          rootContent);
    }
    // Turns the missing ID back into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
