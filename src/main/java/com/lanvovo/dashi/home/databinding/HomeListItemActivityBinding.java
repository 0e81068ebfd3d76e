/*
 * Holds the two image children of the home_list_item_activity layout together with its
 * RCRelativeLayout root. Inflation passes through bind, which either finds both children or throws
 * naming the missing ID.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;

public final class HomeListItemActivityBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView tag;

  private HomeListItemActivityBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView pic,
      @NonNull ImageView tag) {
    this.root = rootView;
    this.pic = pic;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout params; the caller attaches it if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_list_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      // Reached only after pic was found, so a null here means the message will name R.id.tag.
      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      return new HomeListItemActivityBinding((RCRelativeLayout) rootView, pic, tag);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception reads as
    // a layout problem rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
