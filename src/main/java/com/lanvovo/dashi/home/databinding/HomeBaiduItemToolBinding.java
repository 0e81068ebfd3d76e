/*
 * Wraps an inflated ConstraintLayout root and keeps direct references to its three child views:
 * the two text views and the image view. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind looks the children up one by one and builds the
 * object only if every lookup succeeds. Otherwise it throws a NullPointerException that names the
 * first child it could not find.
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

public final class HomeBaiduItemToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public final ImageView newTip;

  @NonNull
  public final TextView unread;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * returned non-null views.
   */
  private HomeBaiduItemToolBinding(@NonNull ConstraintLayout rootView, @NonNull TextView item,
      @NonNull ImageView newTip, @NonNull TextView unread) {
    this.rootView = rootView;
    this.item = item;
    this.newTip = newTip;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBaiduItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that creates a detached root with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBaiduItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params from that parent, while passing
    // false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.home_baidu_item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBaiduItemToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call, and id still holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.item;
      TextView item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.new_tip;
      ImageView newTip = rootView.findViewById(id);
      if (newTip == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      return new HomeBaiduItemToolBinding((ConstraintLayout) rootView, item, newTip, unread);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
