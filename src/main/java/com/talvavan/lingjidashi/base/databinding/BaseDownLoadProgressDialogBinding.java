/*
 * Binds a download-progress dialog layout, exposing its close image, progress bar and title text.
 * inflate builds the view tree and passes it to bind. bind looks up the three children in the
 * order close, progress_bar, title, and throws naming the first one it can't find. The root must
 * be a ConstraintLayout.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseDownLoadProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private BaseDownLoadProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDownLoadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching means the returned view is the layout root, with layout
    // params taken from the parent.
    View root = inflater.inflate(R.layout.base_down_load_progress_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDownLoadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDownLoadProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id just before its lookup, so a break leaves the failed ID for the
    // message below. For example, a missing progress_bar stops here before title is searched.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new BaseDownLoadProgressDialogBinding((ConstraintLayout) rootView, close, progressBar,
          title);
    }
    // Resolves the failed numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
