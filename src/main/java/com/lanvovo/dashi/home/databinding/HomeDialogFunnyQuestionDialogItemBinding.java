/*
 * Binds one item of the funny question dialog, a FrameLayout root holding a single BLTextView
 * named content. inflate inflates the layout and passes the root to bind, which finds content by
 * id and only then builds the binding.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.noober.background.view.BLTextView;

public final class HomeDialogFunnyQuestionDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView content;

  private HomeDialogFunnyQuestionDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent sets layout params for that container, while attaching is left to addView;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_funny_question_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFunnyQuestionDialogItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      BLTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new HomeDialogFunnyQuestionDialogItemBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
