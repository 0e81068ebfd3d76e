/*
 * Binds the second notification-permission dialog layout: a title, a tip, a settings button and
 * three icon-and-text pairs under a LinearLayout root. The inflate overloads end in bind, which
 * looks up all nine children in a fixed order and throws on the first missing one. The constructor
 * takes them in that same order, so a new child needs a field, a constructor parameter, an
 * assignment and a lookup.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseNotificationPermissionDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView goSetting;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  private BaseNotificationPermissionDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView goSetting, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull TextView tip, @NonNull TextView title,
      @NonNull TextView type1, @NonNull TextView type2, @NonNull TextView type3) {
    this.root = rootView;
    this.goSetting = goSetting;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.tip = tip;
    this.title = title;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseNotificationPermissionDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNotificationPermissionDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation only borrows the parent's layout params. Attaching happens afterwards, so a null
    // parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.base_notification_permission_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNotificationPermissionDialog2Binding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run go_setting, icon1 to icon3, tip, title, then type1 to type3. Only the
    // first failure is reported: if icon2 and type3 are both missing, the message names icon2.
    missingId: {
      id = R.id.go_setting;
      TextView goSetting = rootView.findViewById(id);
      if (goSetting == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      TextView type3 = rootView.findViewById(id);
      if (type3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several parameters share
      // a type and a swap would still compile.
      return new BaseNotificationPermissionDialog2Binding((LinearLayout) rootView, goSetting, icon1,
          icon2, icon3, tip, title, type1, type2, type3);
    }
    // Reached only by a break, when id holds the failing lookup. Its resource name is resolved so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
