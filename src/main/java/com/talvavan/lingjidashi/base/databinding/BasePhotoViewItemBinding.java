/*
 * Binds one photo-viewer item: a zoomable PhotoView and a ProgressBar inside a FrameLayout root.
 * inflate creates the view and passes it to bind, which requires both children and throws naming
 * the first one it cannot find.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class BasePhotoViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The parameter is photoview, but it is stored in the photoView field. The layout id is
   * photoview as well.
   */
  private BasePhotoViewItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoview,
      @NonNull ProgressBar progressBar) {
    this.root = rootView;
    this.photoView = photoview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BasePhotoViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePhotoViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The item is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_photo_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePhotoViewItemBinding bind(@NonNull View rootView) {
    int id;
    // photoview is checked before progress_bar. If neither exists, the message names photoview.
    missingId: {
      id = R.id.photoview;
      PhotoView photoview = rootView.findViewById(id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new BasePhotoViewItemBinding((FrameLayout) rootView, photoview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
