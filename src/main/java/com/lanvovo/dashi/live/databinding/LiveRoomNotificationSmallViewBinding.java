/*
 * Binds the small notification layout to its RelativeLayout root and its close, icon, name and
 * title views. The inflate overloads build the view tree and delegate to bind, which checks the
 * four children one at a time and then calls the private constructor. The shape matches the large
 * variant, but the layout resource it inflates differs.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

public final class LiveRoomNotificationSmallViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private LiveRoomNotificationSmallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.root = rootView;
    this.close = close;
    this.icon = icon;
    this.name = name;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomNotificationSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNotificationSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_notification_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomNotificationSmallViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Only the first missing child is reported. If icon is absent, id holds R.id.icon when control
    // leaves the block, and name and title are skipped.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this field aliases getRoot and is absent from the
      // missing-id checks.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LiveRoomNotificationSmallViewBinding((RelativeLayout) rootView, close, icon, name,
          container, title);
    }
    // getResourceName converts the stored int id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
