/*
 * Inflates or binds the popup menu operation item layout and exposes its icon, its name text and
 * its root LinearLayout as typed fields. Both inflate methods build the tree and pass it to bind.
 * bind looks up each required child by id, then either returns the binding or throws an exception
 * that names the first id it could not find.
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

public final class BasePopupMenuOperationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemName;

  @NonNull
  public final LinearLayout rootLayout;

  private BasePopupMenuOperationItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemName,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.menuItemIcon = menuItemIcon;
    this.menuItemName = menuItemName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BasePopupMenuOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopupMenuOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only the layout params, and addView
    // then attaches the view, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_popup_menu_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePopupMenuOperationItemBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing child;
    // for example, a found icon with an absent name leaves R.id.popup_menu_item_name.
    missingId: {
      id = R.id.popup_menu_item_icon;
      ImageView menuItemIcon = rootView.findViewById(id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.popup_menu_item_name;
      TextView menuItemName = rootView.findViewById(id);
      if (menuItemName == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it needs no lookup, and a root that is not a
      // LinearLayout fails this cast with ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BasePopupMenuOperationItemBinding((LinearLayout) rootView, menuItemIcon,
          menuItemName, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
