/*
 * Binds the first notification-permission dialog layout, exposing title, content and
 * settings-button text views under a FrameLayout root. Both inflate overloads hand the new view to
 * bind, which finds each child by id in turn and throws on the first one absent.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseNotificationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goSetting;

  @NonNull
  public final TextView title;

  private BaseNotificationPermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content, @NonNull TextView goSetting, @NonNull TextView title) {
    this.root = rootView;
    this.content = content;
    this.goSetting = goSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseNotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params without attaching. The view is added manually only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.base_notification_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNotificationPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is content, go_setting, title, and id is set before each search. When go_setting alone
    // is missing, the break leaves id as go_setting and the message names it.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_setting;
      TextView goSetting = rootView.findViewById(id);
      if (goSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all three text views were found. The FrameLayout cast is the
      // last point that can fail.
      return new BaseNotificationPermissionDialogBinding((FrameLayout) rootView, content, goSetting,
          title);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
