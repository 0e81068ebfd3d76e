/*
 * Wraps the base_empty_view_white layout so callers get its retry image and retry text as final
 * fields, with no repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each child by ID and then creates the instance. bind can also be called
 * directly on a view that is already inflated, and getRoot returns the same RelativeLayout that
 * emptyView holds.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseEmptyViewWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyRetryImg;

  @NonNull
  public final TextView emptyRetryText;

  /**
   * Same object as rootView: the layout's root RelativeLayout itself is the empty view.
   */
  @NonNull
  public final RelativeLayout emptyView;

  private BaseEmptyViewWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyRetryImg, @NonNull TextView emptyRetryText,
      @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyRetryImg = emptyRetryImg;
    this.emptyRetryText = emptyRetryText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyViewWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here. Attaching is done separately, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_empty_view_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewWhiteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    // The exception then names that resource.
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

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      return new BaseEmptyViewWhiteBinding((RelativeLayout) rootView, emptyRetryImg,
          emptyRetryText, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
