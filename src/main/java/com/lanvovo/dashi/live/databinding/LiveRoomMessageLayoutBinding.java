/*
 * Binds the live_room_message_layout view, whose root is a FrameLayout and which has no referenced
 * children. The inflate overloads build the view and delegate to bind, so every binding is made
 * through the same null check and cast.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

/**
 * Binding of the included layout live_room_message_layout; its callers use only the root.
 */
public final class LiveRoomMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveRoomMessageLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that layout params come from parent. It is added by hand afterwards,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomMessageLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with NullPointerException; a root of another view type fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LiveRoomMessageLayoutBinding((FrameLayout) rootView);
  }
}
