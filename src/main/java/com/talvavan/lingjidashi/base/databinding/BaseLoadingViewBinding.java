/*
 * Binds a LinearLayout root containing an image and a text view, with the root also exposed as
 * loadingView. inflate creates the root, optionally attaches it, and delegates to bind. bind
 * resolves the two child ids, reuses the root for the third field, and throws a
 * NullPointerException naming the first id that is missing.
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

public final class BaseLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class uses the same id names as BaseLoadingDialogBinding, but it expects an ImageView
   * under loading_progress where that class expects a ProgressBar.
   */
  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  private BaseLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingProgress, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only determines the layout params here; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.base_loading_view, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_progress;
      // The assignment requires an ImageView; a ProgressBar found under this id would throw
      // ClassCastException here, because ProgressBar is not an ImageView.
      ImageView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The root doubles as loadingView, so this field and getRoot refer to the same LinearLayout;
      // a different root type fails this cast.
      LinearLayout loadingView = (LinearLayout) rootView;

      return new BaseLoadingViewBinding((LinearLayout) rootView, loadingProgress, loadingText,
          loadingView);
    }
    // id is either loading_progress or loading_text, depending on which lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
