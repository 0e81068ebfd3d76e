/*
 * Binds the home_welcome_layout layout, whose FrameLayout root is also the container field,
 * holding an ImageView image and a TextView skip. inflate inflates without attaching, adds to the
 * parent only on request, then calls bind, which casts the root and then finds image and skip in
 * that order, throwing a NullPointerException naming the first ID not found.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView skip;

  private HomeWelcomeLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView image, @NonNull TextView skip) {
    this.root = rootView;
    this.container = container;
    this.image = image;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.home_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelcomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so the cast runs before any lookup and a root that
      // is not a FrameLayout throws ClassCastException instead of the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      // Setting id before each lookup lets the break leave the missing ID behind, e.g. R.id.skip
      // when image was found.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      return new HomeWelcomeLayoutBinding((FrameLayout) rootView, container, image, skip);
    }
    // Converts the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
