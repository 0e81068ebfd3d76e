/*
 * Binds layout base_svip_info_layout, a ConstraintLayout holding four text views, to typed fields.
 * Both inflate overloads end in bind, which resolves every field by ID before building the object,
 * so a returned binding never holds a null view. The one-argument inflate neither sets a parent
 * nor attaches.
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

public final class BaseSvipInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvBuySvip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIngot;

  @NonNull
  public final TextView tvPrice;

  private BaseSvipInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBuySvip, @NonNull TextView tvDesc, @NonNull TextView tvIngot,
      @NonNull TextView tvPrice) {
    this.root = rootView;
    this.tvBuySvip = tvBuySvip;
    this.tvDesc = tvDesc;
    this.tvIngot = tvIngot;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSvipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSvipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater still reads layout parameters from parent when one
    // is given. With true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.base_svip_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSvipInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    // The checks run in declaration order. For a layout missing both tv_desc and tv_price, id
    // still holds tv_desc when the break fires, so tv_desc is the name reported.
    missingId: {
      id = R.id.tv_buy_svip;
      TextView tvBuySvip = rootView.findViewById(id);
      if (tvBuySvip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ingot;
      TextView tvIngot = rootView.findViewById(id);
      if (tvIngot == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new BaseSvipInfoLayoutBinding((ConstraintLayout) rootView, tvBuySvip, tvDesc, tvIngot,
          tvPrice);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
