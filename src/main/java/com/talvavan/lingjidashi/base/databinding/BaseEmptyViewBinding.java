/*
 * Binds a retry layout with an image and a text view inside a RelativeLayout root. inflate builds
 * the view tree and passes it to bind. bind finds the two children by ID and throws if either is
 * missing. The emptyView field is the root itself.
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

public final class BaseEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyRetryImg;

  @NonNull
  public final TextView emptyRetryText;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout emptyView;

  private BaseEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyRetryImg,
      @NonNull TextView emptyRetryText, @NonNull RelativeLayout emptyView) {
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
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned view is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_retry_img;
      ImageView emptyRetryImg = rootView.findViewById(id);
      if (emptyRetryImg == null) {
        break missingId;
      }

      id = R.id.empty_retry_text;
      TextView emptyRetryText = rootView.findViewById(id);
      if (emptyRetryText == null) {
        break missingId;
      }

      // No lookup for emptyView, so it can't trigger the missing-view error. A root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      return new BaseEmptyViewBinding((RelativeLayout) rootView, emptyRetryImg, emptyRetryText,
          emptyView);
    }
    // Only empty_retry_img or empty_retry_text can reach here. id holds whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
