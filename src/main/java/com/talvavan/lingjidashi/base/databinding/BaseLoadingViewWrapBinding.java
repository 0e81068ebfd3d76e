/*
 * Holds typed references to the loading layout's progress image, text and root LinearLayout. Both
 * inflate overloads funnel into bind, which looks up each required child and throws if any is
 * absent, so a returned binding always has every field set.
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

/**
 * Base Loading View Wrap  布局
 */
public final class BaseLoadingViewWrapBinding implements ViewBinding {
  /**
   * Holds the same object as loadingView, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  private BaseLoadingViewWrapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingProgress, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingView) {
    this.root = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseLoadingViewWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingViewWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only supply layout params. The addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_loading_view_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingViewWrapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in lookup
    // order. If loading_progress exists but loading_text does not, the message names loading_text.
    missingId: {
      id = R.id.loading_progress;
      ImageView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The root itself serves as loadingView. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout loadingView = (LinearLayout) rootView;

      return new BaseLoadingViewWrapBinding((LinearLayout) rootView, loadingProgress, loadingText,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
