/*
 * Wraps a layout with a FrameLayout root and a single rounded image view, exposed as content. Both
 * inflate overloads pass the new view to bind, and bind also accepts a view that is already
 * inflated. bind finds the image child, throws a NullPointerException naming it if it is absent,
 * and otherwise casts the root and builds the object.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;

public final class HomeBannerItemSubItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView content;

  /**
   * Private, so content is always a reference that bind has confirmed is non-null.
   */
  private HomeBannerItemSubItemBinding(@NonNull FrameLayout rootView, @NonNull RCImageView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerItemSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerItemSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params from that parent, while passing
    // false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.home_banner_item_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerItemSubItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips object creation and keeps id pointing at the content lookup
    // for the error path.
    missingId: {
      id = R.id.content;
      RCImageView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new HomeBannerItemSubItemBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
