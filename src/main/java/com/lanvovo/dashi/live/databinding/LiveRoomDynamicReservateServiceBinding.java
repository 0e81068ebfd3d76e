/*
 * Holds typed references to the two text views of the live_room_dynamic_reservate_service layout,
 * whose root must be a LinearLayout. inflate builds the tree and hands its root to bind, which
 * finds both views by ID. It then either returns a binding or throws naming the first ID that is
 * absent.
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

public final class LiveRoomDynamicReservateServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reservateTeacher;

  @NonNull
  public final TextView reservateUser;

  private LiveRoomDynamicReservateServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reservateTeacher, @NonNull TextView reservateUser) {
    this.rootView = rootView;
    this.reservateTeacher = reservateTeacher;
    this.reservateUser = reservateUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDynamicReservateServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDynamicReservateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, not parent. Attaching happens just
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_dynamic_reservate_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDynamicReservateServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup. If reservate_teacher is found but reservate_user is not, id
    // equals R.id.reservate_user when the break lands below.
    missingId: {
      id = R.id.reservate_teacher;
      TextView reservateTeacher = rootView.findViewById(id);
      if (reservateTeacher == null) {
        break missingId;
      }

      id = R.id.reservate_user;
      TextView reservateUser = rootView.findViewById(id);
      if (reservateUser == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new LiveRoomDynamicReservateServiceBinding((LinearLayout) rootView, reservateTeacher,
          reservateUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
