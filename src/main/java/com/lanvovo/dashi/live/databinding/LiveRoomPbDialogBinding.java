/*
 * Wraps the live_room_pb_dialog layout, whose LinearLayout root holds one required TextView,
 * liveRoomPbCount. Both inflate overloads end in bind. bind looks that view up by id and either
 * builds the binding or throws an exception naming the id it could not find. Callers therefore get
 * a fully populated object or an exception, never one with a null field.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomPbDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveRoomPbCount;

  private LiveRoomPbDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView liveRoomPbCount
      ) {
    this.rootView = rootView;
    this.liveRoomPbCount = liveRoomPbCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPbDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only borrows its layout params, and attachment happens just below
    // when requested. With attachToParent true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.live_room_pb_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPbDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.live_room_pb_count;
      TextView liveRoomPbCount = rootView.findViewById(id);
      if (liveRoomPbCount == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException rather than
      // the missing-id error.
      return new LiveRoomPbDialogBinding((LinearLayout) rootView, liveRoomPbCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
