/*
 * Wraps the layout home_composition_love_found_textview, whose root is a single BLTextView, so
 * bind has no children to look up.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.noober.background.view.BLTextView;

public final class HomeCompositionLoveFoundTextviewBinding implements ViewBinding {
  @NonNull
  private final BLTextView root;

  /**
   * Same object as root: bind casts the root view once and stores it in both fields.
   */
  @NonNull
  public final BLTextView tagName;

  private HomeCompositionLoveFoundTextviewBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tagName) {
    this.root = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return root;
  }

  @NonNull
  public static HomeCompositionLoveFoundTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionLoveFoundTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_composition_love_found_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionLoveFoundTextviewBinding bind(@NonNull View rootView) {
    // This explicit check is the only way this bind rejects a null root. Without it, casting null
    // would succeed and both fields would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BLTextView fails this cast with ClassCastException.
    BLTextView tagName = (BLTextView) rootView;

    return new HomeCompositionLoveFoundTextviewBinding((BLTextView) rootView, tagName);
  }
}
