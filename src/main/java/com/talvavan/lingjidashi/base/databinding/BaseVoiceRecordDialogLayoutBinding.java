/*
 * Binds the base_voice_record_dialog_layout, a FrameLayout root holding an ImageView and a
 * TextView looked up by id. Inflation always ends in bind, which either returns a binding with
 * both views or throws naming the first one missing. Unlike the tab bar bindings, the root is not
 * exposed as a separate field and is only cast when the binding is built.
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

/**
 * A view binding for the base_voice_record_dialog_layout layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the base_voice_record_dialog_layout.xml layout file.
 */
public final class BaseVoiceRecordDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView stateText;

  private BaseVoiceRecordDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stateImage, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.stateImage = stateImage;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVoiceRecordDialogLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's FrameLayout root, while
    // the parent still provides its layout params; a null parent is allowed unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_voice_record_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVoiceRecordDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseVoiceRecordDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // state_image is searched before state_text, and a failed search breaks out with id still set
    // to that view's id; with the image present and the text missing, id is R.id.state_text.
    missingId: {
      id = R.id.state_image;
      ImageView stateImage = rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new BaseVoiceRecordDialogLayoutBinding((FrameLayout) rootView, stateImage, stateText);
    }
    // getResourceName gives the package:id/name string for the id left by the failed lookup, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
