/*
 * Binds layout base_svip_pay_price_layout: a ConstraintLayout root, two price TextViews and a
 * BLLinearLayout container. The inflate overloads build the tree, attach it to a parent if asked,
 * then call bind. bind resolves each view by ID and fails fast with a NullPointerException naming
 * the first ID it cannot find. Callers holding an existing view can skip inflation and call bind
 * directly.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;
import com.noober.background.view.BLLinearLayout;

public final class BaseSvipPayPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView vipFinalPrice;

  /**
   * Typed as BLLinearLayout from com.noober.background rather than a plain LinearLayout.
   */
  @NonNull
  public final BLLinearLayout vipLayout;

  @NonNull
  public final TextView vipOriginPrice;

  private BaseSvipPayPriceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipFinalPrice, @NonNull BLLinearLayout vipLayout,
      @NonNull TextView vipOriginPrice) {
    this.root = rootView;
    this.vipFinalPrice = vipFinalPrice;
    this.vipLayout = vipLayout;
    this.vipOriginPrice = vipOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSvipPayPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSvipPayPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually keeps root pointing at the
    // layout itself. LayoutInflater with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.base_svip_pay_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSvipPayPriceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    // The labeled block replaces nested ifs: any failed lookup jumps to the code after the block
    // with id still set, and only a full set of views reaches the return.
    missingId: {
      id = R.id.vip_final_price;
      TextView vipFinalPrice = rootView.findViewById(id);
      if (vipFinalPrice == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      BLLinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_origin_price;
      TextView vipOriginPrice = rootView.findViewById(id);
      if (vipOriginPrice == null) {
        break missingId;
      }

      return new BaseSvipPayPriceLayoutBinding((ConstraintLayout) rootView, vipFinalPrice,
          vipLayout, vipOriginPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
