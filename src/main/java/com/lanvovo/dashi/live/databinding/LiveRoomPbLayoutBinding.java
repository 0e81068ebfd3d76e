/*
 * Wraps the live_room_pb_layout layout: a ConstraintLayout root with two ImageViews (pb, pbMask)
 * and two TextViews (state, timeCounter). inflate always inflates the view detached, adds the root
 * to the parent only on request, then hands it to bind. bind looks up the four ids in a fixed
 * order inside a labeled block. The first lookup that returns null breaks out, and the id still
 * stored names that view in the thrown exception.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomPbLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pb;

  @NonNull
  public final ImageView pbMask;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView timeCounter;

  private LiveRoomPbLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pb,
      @NonNull ImageView pbMask, @NonNull TextView state, @NonNull TextView timeCounter) {
    this.rootView = rootView;
    this.pb = pb;
    this.pbMask = pbMask;
    this.state = state;
    this.timeCounter = timeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.live_room_pb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPbLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.pb;
      ImageView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pb_mask;
      ImageView pbMask = rootView.findViewById(id);
      if (pbMask == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time_counter;
      TextView timeCounter = rootView.findViewById(id);
      if (timeCounter == null) {
        break missingId;
      }

      return new LiveRoomPbLayoutBinding((ConstraintLayout) rootView, pb, pbMask, state,
          timeCounter);
    }
    // Reached only by a break. For example, if pb and pbMask are found but state is not, id equals
    // R.id.state, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
