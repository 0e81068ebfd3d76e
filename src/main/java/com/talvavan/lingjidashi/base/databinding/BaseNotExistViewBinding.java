/*
 * Binds the "not exist" view layout, giving typed access to its back text, retry image and tip
 * text under a LinearLayout root. All construction passes through bind, which verifies the three
 * children in order and throws naming the first absent id.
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
 * BaseNotExistView
 */
public final class BaseNotExistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView errorRetryImg;

  @NonNull
  public final TextView tipText;

  private BaseNotExistViewBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ImageView errorRetryImg, @NonNull TextView tipText) {
    this.root = rootView;
    this.back = back;
    this.errorRetryImg = errorRetryImg;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseNotExistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNotExistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. It must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.base_not_exist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNotExistViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so the message after the block names exactly the view
    // that broke out, such as error_retry_img when back was found but that image was not.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.error_retry_img;
      ImageView errorRetryImg = rootView.findViewById(id);
      if (errorRetryImg == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // All three children were found, so only a non-LinearLayout root can still fail, through
      // this cast.
      return new BaseNotExistViewBinding((LinearLayout) rootView, back, errorRetryImg, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
