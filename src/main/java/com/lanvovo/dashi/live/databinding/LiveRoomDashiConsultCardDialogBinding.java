/*
 * Wraps the inflated live_room_dashi_consult_card_dialog layout, whose root is a LinearLayout, and
 * exposes its bottom TextView and close ImageView as final fields. Every inflate call passes
 * through bind, which looks up both children by id before constructing the binding.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

/**
 * View binding of live_room_dashi_consult_card_dialog: the close icon and the bottom button.
 */
public final class LiveRoomDashiConsultCardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final ImageView close;

  private LiveRoomDashiConsultCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottom, @NonNull ImageView close) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDashiConsultCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDashiConsultCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_dashi_consult_card_dialog, parent, false);
    // The view is inflated unattached and added afterwards, so a null parent with attachToParent
    // true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDashiConsultCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump out while id still holds the id that was not
    // found. The return inside the block runs only when both views exist.
    missingId: {
      id = R.id.bottom;
      TextView bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      return new LiveRoomDashiConsultCardDialogBinding((LinearLayout) rootView, bottom, close);
    }
    // getResourceName turns the missing id into its full resource name for the message. For
    // example, a layout without the close view reports the close id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
