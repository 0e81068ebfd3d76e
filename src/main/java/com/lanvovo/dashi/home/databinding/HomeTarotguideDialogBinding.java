/*
 * Binds the tarot guide dialog layout: inflate builds it from R.layout.home_tarotguide_dialog, and
 * bind looks up the OK button and the guide image under the root ConstraintLayout before storing
 * all three in final fields. Any child missing from the layout makes bind throw, naming that
 * child's resource.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeTarotguideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView tarotguideImage;

  private HomeTarotguideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView tarotguideImage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tarotguideImage = tarotguideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTarotguideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTarotguideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the inflated root; the optional add to parent
    // follows.
    View root = inflater.inflate(R.layout.home_tarotguide_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTarotguideDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The lookup accepts any Button subclass; a non-Button view with this id throws
      // ClassCastException.
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tarotguide_image;
      ImageView tarotguideImage = rootView.findViewById(id);
      if (tarotguideImage == null) {
        break missingId;
      }

      return new HomeTarotguideDialogBinding((ConstraintLayout) rootView, btnOk, tarotguideImage);
    }
    // id still holds the last lookup tried, btn_ok or tarotguide_image, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
