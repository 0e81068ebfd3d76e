/*
 * Binds layout base_svip_price_layout, a LinearLayout holding an icon ImageView and a price
 * TextView. Inflation and binding are split so that a tree inflated elsewhere can still be wrapped
 * by calling bind.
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

public final class BaseSvipPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivSvipIcon;

  @NonNull
  public final TextView tvSvipPrice;

  private BaseSvipPriceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSvipIcon,
      @NonNull TextView tvSvipPrice) {
    this.root = rootView;
    this.ivSvipIcon = ivSvipIcon;
    this.tvSvipPrice = tvSvipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSvipPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSvipPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The view is attached after inflation
    // so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.base_svip_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSvipPriceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Both lookups search the whole subtree under rootView, so a matching ID nested deeper still
      // binds. If iv_svip_icon is missing, tv_svip_price is never searched.
      id = R.id.iv_svip_icon;
      ImageView ivSvipIcon = rootView.findViewById(id);
      if (ivSvipIcon == null) {
        break missingId;
      }

      id = R.id.tv_svip_price;
      TextView tvSvipPrice = rootView.findViewById(id);
      if (tvSvipPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new BaseSvipPriceLayoutBinding((LinearLayout) rootView, ivSvipIcon, tvSvipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
