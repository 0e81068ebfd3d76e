/*
 * Binds the home_redeemcode_dialog tree, a ConstraintLayout root with a close image and five text
 * views, into a holder whose fields are final and non-null. Callers use inflate to create and bind
 * in one step, or bind to wrap a tree they already have. bind checks the ids close, code, content,
 * get, tip and title in that order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeRedeemcodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView get;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  private HomeRedeemcodeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView code, @NonNull TextView content, @NonNull TextView get, @NonNull TextView tip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.code = code;
    this.content = content;
    this.get = get;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRedeemcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root comes back detached and the caller must place it, for example as
    // a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRedeemcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, and the attach is done below on request;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_redeemcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRedeemcodeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if only tip and title are missing, id is R.id.tip when the break runs, so title
    // is never searched and the message names tip.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.get;
      TextView get = rootView.findViewById(id);
      if (get == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new HomeRedeemcodeDialogBinding((ConstraintLayout) rootView, close, code, content, get,
          tip, title);
    }
    // getResourceName maps the id that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
