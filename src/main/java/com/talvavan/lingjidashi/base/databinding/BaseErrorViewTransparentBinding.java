/*
 * Gives typed access to the base_error_view_transparent layout: an error image, an error text and
 * a retry text view under a FrameLayout root. The inflate path creates the views and always ends
 * in bind, which resolves the children by ID and packages them with the root. Callers that already
 * hold an inflated root can call bind directly. getRoot and errorView return the same FrameLayout.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseErrorViewTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView errorRetryImg;

  @NonNull
  public final TextView errorRetryText;

  /**
   * Same reference as rootView; the error view is the layout's root.
   */
  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final TextView retry;

  private BaseErrorViewTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView errorRetryImg, @NonNull TextView errorRetryText,
      @NonNull FrameLayout errorView, @NonNull TextView retry) {
    this.rootView = rootView;
    this.errorRetryImg = errorRetryImg;
    this.errorRetryText = errorRetryText;
    this.errorView = errorView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseErrorViewTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseErrorViewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the tree is never added twice. A requested attach goes
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_error_view_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseErrorViewTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each required child is checked in turn. The first null jumps past the constructor, and id
    // still holds that child's ID, which is turned into a resource name for the exception.
    missingId: {
      id = R.id.error_retry_img;
      ImageView errorRetryImg = (ImageView) rootView.findViewById(id);
      if (errorRetryImg == null) {
        break missingId;
      }

      id = R.id.error_retry_text;
      TextView errorRetryText = (TextView) rootView.findViewById(id);
      if (errorRetryText == null) {
        break missingId;
      }

      FrameLayout errorView = (FrameLayout) rootView;

      // The retry lookup comes after the root cast, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing-view error.
      id = R.id.retry;
      TextView retry = (TextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      return new BaseErrorViewTransparentBinding((FrameLayout) rootView, errorRetryImg,
          errorRetryText, errorView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
