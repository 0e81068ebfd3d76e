/*
 * Binds the base_error_view_wrap layout, which has a LinearLayout root containing an error image
 * and two separate error texts. Unlike the other error layouts, it has no retry view. inflate
 * creates the tree, attaches it only on request, and passes it to bind. bind requires all three
 * children to be present and returns them together with the root, which both getRoot and errorView
 * return.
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

public final class BaseErrorViewWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorRetryImg;

  @NonNull
  public final TextView errorRetryText;

  /**
   * Second text, found by R.id.error_retry_text2; it is a distinct view from errorRetryText.
   */
  @NonNull
  public final TextView errorRetryText2;

  /**
   * The root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout errorView;

  private BaseErrorViewWrapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorRetryImg, @NonNull TextView errorRetryText,
      @NonNull TextView errorRetryText2, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.errorRetryImg = errorRetryImg;
    this.errorRetryText = errorRetryText;
    this.errorRetryText2 = errorRetryText2;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseErrorViewWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseErrorViewWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the tree is attached by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_error_view_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseErrorViewWrapBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, then text, then text2. id tracks whichever lookup is current, so a
    // missing view is reported by its own resource name. The root is cast only after all three
    // children have been found.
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

      id = R.id.error_retry_text2;
      TextView errorRetryText2 = (TextView) rootView.findViewById(id);
      if (errorRetryText2 == null) {
        break missingId;
      }

      LinearLayout errorView = (LinearLayout) rootView;

      return new BaseErrorViewWrapBinding((LinearLayout) rootView, errorRetryImg, errorRetryText,
          errorRetryText2, errorView);
    }
    // Reached only through a break, when id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
