/*
 * Wraps a list-item layout whose root is a LinearLayout and gives typed, non-null references to
 * its RecyclerView and expiry TextView. Both inflate overloads end in bind, so a view built here
 * and a view handed straight to bind go through the same checks. bind looks each child up once, in
 * a fixed order, and either fills every final field or throws.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeDashiHorizontalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final TextView willExpireText;

  private HomeDashiHorizontalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView serviceList, @NonNull TextView willExpireText) {
    this.root = rootView;
    this.serviceList = serviceList;
    this.willExpireText = willExpireText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDashiHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent.
    // The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.home_dashi_horizontal_list_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiHorizontalListItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.service_list;
      RecyclerView serviceList = rootView.findViewById(id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.tv_will_expire;
      TextView willExpireText = rootView.findViewById(id);
      if (willExpireText == null) {
        break missingId;
      }

      return new HomeDashiHorizontalListItemBinding((LinearLayout) rootView, serviceList,
          willExpireText);
    }
    // This is reached only by a break. If tv_will_expire is absent, the message ends with a name
    // of the form package:id/tv_will_expire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
