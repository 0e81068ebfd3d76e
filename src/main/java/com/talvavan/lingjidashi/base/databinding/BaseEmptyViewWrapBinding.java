/*
 * Holds the views of the base_empty_view_wrap layout: a LinearLayout root with a retry image and a
 * retry text inside it. inflate creates the tree and delegates to bind. bind resolves both
 * children by ID and fails fast with the missing resource's name if either is absent. The root is
 * exposed twice, through getRoot and through emptyView.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseEmptyViewWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyRetryImg;

  @NonNull
  public final TextView emptyRetryText;

  /**
   * Refers to the root LinearLayout itself, not to a separate child view.
   */
  @NonNull
  public final LinearLayout emptyView;

  private BaseEmptyViewWrapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyRetryImg, @NonNull TextView emptyRetryText,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyRetryImg = emptyRetryImg;
    this.emptyRetryText = emptyRetryText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyViewWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent provide LayoutParams without adding
    // the view. The explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_empty_view_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewWrapBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text. If both are missing, the error reports the image's
    // resource name.
    missingId: {
      id = R.id.empty_retry_img;
      ImageView emptyRetryImg = (ImageView) rootView.findViewById(id);
      if (emptyRetryImg == null) {
        break missingId;
      }

      id = R.id.empty_retry_text;
      TextView emptyRetryText = (TextView) rootView.findViewById(id);
      if (emptyRetryText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both child lookups
      // have succeeded.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new BaseEmptyViewWrapBinding((LinearLayout) rootView, emptyRetryImg, emptyRetryText,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
