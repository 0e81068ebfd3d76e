/*
 * Binds the popup_menu_layout, a LinearLayout root with a RecyclerView and an ImageView found by
 * id. The inflate methods pass the new root to bind, which throws naming the first missing child,
 * so a constructed binding has both views. The RecyclerView is looked up by the id menu_rv but
 * exposed as menuRecyclerView.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

/**
 * A view binding for the popup_menu_layout layout file.
 * <p>
 * This is a convenience class that holds a direct reference to the root view of the popup_menu_layout.xml layout file.
 */
public final class PopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final ImageView topArrow;

  /**
   * The menuRv parameter fills the menuRecyclerView field, so the constructor argument and the
   * field differ in name.
   */
  private PopupMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuRv, @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.menuRecyclerView = menuRv;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, so inflate returns the layout root;
    // attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static PopupMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // menu_rv is searched before top_arrow, and a null result breaks out with id still set to that
    // view's id; if both are missing, the message names menu_rv.
    missingId: {
      id = R.id.menu_rv;
      RecyclerView menuRv = rootView.findViewById(id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = rootView.findViewById(id);
      if (topArrow == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported ahead
      // of any ClassCastException from a wrong root type.
      return new PopupMenuLayoutBinding((LinearLayout) rootView, menuRv, topArrow);
    }
    // The failing id is converted to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
