/*
 * Binds the app update dialog layout: a RelativeLayout root with a close image and text views for
 * the title, the message and the update action. inflate creates the tree and hands it to bind.
 * bind resolves the four views by ID in order and throws on the first one it cannot find.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeAppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpdateClose;

  @NonNull
  public final TextView tvUpdateMessage;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateUpdate;

  private HomeAppUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUpdateClose, @NonNull TextView tvUpdateMessage,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateUpdate) {
    this.rootView = rootView;
    this.ivUpdateClose = ivUpdateClose;
    this.tvUpdateMessage = tvUpdateMessage;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateUpdate = tvUpdateUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAppUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it holds the failed ID. For example, a
    // layout without tv_update_title fails after the close and message views are found, and the
    // message names tv_update_title.
    missingId: {
      id = R.id.iv_update_close;
      ImageView ivUpdateClose = rootView.findViewById(id);
      if (ivUpdateClose == null) {
        break missingId;
      }

      id = R.id.tv_update_message;
      TextView tvUpdateMessage = rootView.findViewById(id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_update;
      TextView tvUpdateUpdate = rootView.findViewById(id);
      if (tvUpdateUpdate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked, so a different root type throws
      // ClassCastException even when all four views are present.
      return new HomeAppUpdateDialogBinding((RelativeLayout) rootView, ivUpdateClose,
          tvUpdateMessage, tvUpdateTitle, tvUpdateUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
