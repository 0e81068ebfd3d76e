/*
 * Binds the base_activity_photo_view layout, rooted in a ConstraintLayout, to typed fields for a
 * pager and two text views. The inflate overloads create the view tree and pass its root to bind.
 * bind fetches each child by id and builds the immutable holder only when all three are found;
 * otherwise it throws.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.PhotoViewPager;

public final class BaseActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView photoSave;

  @NonNull
  public final PhotoViewPager photoPager;

  /**
   * The field names do not match the layout ids: photoCount comes from base_photo_img_count,
   * photoSave from base_photo_img_save, and photoPager from base_photo_vp.
   */
  private BaseActivityPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basePhotoImgCount, @NonNull TextView basePhotoImgSave,
      @NonNull PhotoViewPager basePhotoVp) {
    this.rootView = rootView;
    this.photoCount = basePhotoImgCount;
    this.photoSave = basePhotoImgSave;
    this.photoPager = basePhotoVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root. Attaching happens only in the next step, so the root is added once. When
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.base_activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityPhotoViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return and reaches the error code with id still
    // holding the failed lookup. For example, a missing save label leaves id as
    // base_photo_img_save.
    missingId: {
      id = R.id.base_photo_img_count;
      TextView basePhotoImgCount = rootView.findViewById(id);
      if (basePhotoImgCount == null) {
        break missingId;
      }

      id = R.id.base_photo_img_save;
      TextView basePhotoImgSave = rootView.findViewById(id);
      if (basePhotoImgSave == null) {
        break missingId;
      }

      id = R.id.base_photo_vp;
      PhotoViewPager basePhotoVp = rootView.findViewById(id);
      if (basePhotoVp == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new BaseActivityPhotoViewBinding((ConstraintLayout) rootView, basePhotoImgCount,
          basePhotoImgSave, basePhotoVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
