/*
 * Wraps the layout base_buy_success_layout, a FrameLayout root with a confirm TextView and a
 * content TextView. Both inflate overloads lead to bind. bind looks up confirm and then content,
 * and builds the binding only if both exist. Otherwise it throws with the resource name of the
 * first id it could not find.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseBuySuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView contentView;

  private BaseBuySuccessLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmView, @NonNull TextView contentView) {
    this.root = rootView;
    this.confirmView = confirmView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseBuySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBuySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the FrameLayout root and not the parent.
    // Attaching afterward requires a non-null parent.
    View root = inflater.inflate(R.layout.base_buy_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBuySuccessLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed. Falling through to the code
    // below always throws.
    missingId: {
      id = R.id.confirm;
      TextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      // Reached only after confirm was found, so a missing content view is reported as content.
      id = R.id.content;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new BaseBuySuccessLayoutBinding((FrameLayout) rootView, confirmView, contentView);
    }
    // Turns the failing id into its resource name for the exception message. For example, a layout
    // missing confirm yields a name ending in confirm, and content is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
