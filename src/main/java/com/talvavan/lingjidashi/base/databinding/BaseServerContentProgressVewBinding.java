/*
 * Binds the server content progress layout and exposes two ImageViews and a TextView found under a
 * root the caller supplies. Unlike the other bindings here, inflate requires a parent. It inflates
 * the layout into that parent and then binds the parent itself, so the binding's root is the
 * parent rather than a view this class created.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseServerContentProgressVewBinding implements ViewBinding {
  /**
   * Held as a plain View because bind accepts any view as root and keeps it as given.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView progressBuy;

  @NonNull
  public final ImageView progressNormal;

  @NonNull
  public final TextView progressText;

  private BaseServerContentProgressVewBinding(@NonNull View root, @NonNull ImageView progressBuy,
      @NonNull ImageView progressNormal, @NonNull TextView progressText) {
    this.root = root;
    this.progressBuy = progressBuy;
    this.progressNormal = progressNormal;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BaseServerContentProgressVewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so the bind that follows
    // searches parent for the three ids.
    inflater.inflate(R.layout.base_server_content_progress_vew, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseServerContentProgressVewBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // id is set before each of the three lookups, so a missing server_progress_text leaves id as
    // R.id.server_progress_text.
    missingId: {
      id = R.id.server_progress_buy;
      ImageView progressBuy = rootView.findViewById(id);
      if (progressBuy == null) {
        break missingId;
      }

      id = R.id.server_progress_nor;
      ImageView progressNormal = rootView.findViewById(id);
      if (progressNormal == null) {
        break missingId;
      }

      id = R.id.server_progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      return new BaseServerContentProgressVewBinding(rootView, progressBuy, progressNormal,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
