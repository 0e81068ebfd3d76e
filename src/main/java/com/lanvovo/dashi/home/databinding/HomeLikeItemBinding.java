/*
 * Holds typed references to the four children of the home_like_item layout, whose root is an
 * RCRelativeLayout. The inflate overloads inflate that layout and hand its root to bind, which
 * checks the children in a fixed order and throws for the first missing one instead of returning a
 * partial holder.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;

public final class HomeLikeItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private HomeLikeItemBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView cover,
      @NonNull TextView hint, @NonNull ImageView img, @NonNull TextView title) {
    this.root = rootView;
    this.cover = cover;
    this.hint = hint;
    this.image = img;
    this.title = title;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true it is added to
    // parent next, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.home_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // The image field is bound from the view with ID img.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // view handed to bind is not an RCRelativeLayout.
      return new HomeLikeItemBinding((RCRelativeLayout) rootView, cover, hint, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
