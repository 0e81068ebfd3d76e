/*
 * Wraps the live_room_pb_float_view layout, whose root is itself a PbView, so there are no child
 * lookups. bind only checks for null and casts, which makes rootView and floatView the same
 * object. Both inflate overloads reach the same bind after inflating.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.pb.PbView;

public final class LiveRoomPbFloatViewBinding implements ViewBinding {
  @NonNull
  private final PbView rootView;

  @NonNull
  public final PbView floatView;

  private LiveRoomPbFloatViewBinding(@NonNull PbView rootView, @NonNull PbView floatView) {
    this.rootView = rootView;
    this.floatView = floatView;
  }

  @Override
  @NonNull
  public PbView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPbFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPbFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_pb_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPbFloatViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as floatView. A root that is not a PbView throws ClassCastException here.
    PbView floatView = (PbView) rootView;

    return new LiveRoomPbFloatViewBinding((PbView) rootView, floatView);
  }
}
