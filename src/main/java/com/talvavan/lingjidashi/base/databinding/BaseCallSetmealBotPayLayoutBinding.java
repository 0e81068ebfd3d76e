/*
 * Wraps the layout base_call_setmeal_bot_pay_layout, a ConstraintLayout root with an agreement
 * checkbox, a nested price section, price and coupon texts, a confirm button text and a protocol
 * row. Both inflate overloads pass the root to bind. bind resolves ten ids in a fixed order and
 * stops at the first one that is missing. It delegates the ll_price subtree to
 * BaseSvipPriceLayoutBinding.bind, so that section is exposed as its own binding object and not as
 * a raw view. Once every lookup succeeds, the constructor copies all the parts into final public
 * fields.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseCallSetmealBotPayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox agreementCheckBox;

  /**
   * Holds a nested binding built from the view with id ll_price, so its children are reached
   * through this object.
   */
  @NonNull
  public final BaseSvipPriceLayoutBinding priceLayout;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView payConfirm;

  @NonNull
  public final TextView payCoupon;

  @NonNull
  public final TextView payPriceFinal;

  @NonNull
  public final TextView payPriceFinalTitle;

  @NonNull
  public final TextView payPriceOrigin;

  @NonNull
  public final TextView protocolView;

  @NonNull
  public final LinearLayout protocolLayout;

  /**
   * Parameter names follow the layout ids, such as cbAgreement and llPrice. Each is stored in the
   * field of matching position, for example protocolLay goes into protocolLayout.
   */
  private BaseCallSetmealBotPayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull BaseSvipPriceLayoutBinding llPrice,
      @NonNull LinearLayout llPriceContainer, @NonNull TextView payConfirm,
      @NonNull TextView payCoupon, @NonNull TextView payPriceFinal,
      @NonNull TextView payPriceFinalTitle, @NonNull TextView payPriceOrigin,
      @NonNull TextView protocol, @NonNull LinearLayout protocolLay) {
    this.root = rootView;
    this.agreementCheckBox = cbAgreement;
    this.priceLayout = llPrice;
    this.priceContainer = llPriceContainer;
    this.payConfirm = payConfirm;
    this.payCoupon = payCoupon;
    this.payPriceFinal = payPriceFinal;
    this.payPriceFinalTitle = payPriceFinalTitle;
    this.payPriceOrigin = payPriceOrigin;
    this.protocolView = protocol;
    this.protocolLayout = protocolLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseCallSetmealBotPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCallSetmealBotPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root for bind. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.base_call_setmeal_bot_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCallSetmealBotPayLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any break exits to the error path with id naming the failed lookup. The success path returns
    // from inside the block.
    missingId: {
      // The lookup order is cb_agreement, ll_price, ll_price_container, pay_confirm, pay_coupon,
      // pay_price_final, pay_price_final_title, pay_price_origin, protocol, protocol_lay.
      // Reordering these changes which id is reported when several are missing.
      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ll_price;
      // Looked up as a plain View because it is wrapped in a binding, not stored directly.
      View llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // pay_confirm and the later ids are checked.
      BaseSvipPriceLayoutBinding binding_llPrice = BaseSvipPriceLayoutBinding.bind(llPrice);

      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = rootView.findViewById(id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.pay_confirm;
      TextView payConfirm = rootView.findViewById(id);
      if (payConfirm == null) {
        break missingId;
      }

      id = R.id.pay_coupon;
      TextView payCoupon = rootView.findViewById(id);
      if (payCoupon == null) {
        // For example, if every earlier view exists but pay_coupon does not, id holds
        // R.id.pay_coupon here and the later ids are never looked up.
        break missingId;
      }

      id = R.id.pay_price_final;
      TextView payPriceFinal = rootView.findViewById(id);
      if (payPriceFinal == null) {
        break missingId;
      }

      id = R.id.pay_price_final_title;
      TextView payPriceFinalTitle = rootView.findViewById(id);
      if (payPriceFinalTitle == null) {
        break missingId;
      }

      id = R.id.pay_price_origin;
      TextView payPriceOrigin = rootView.findViewById(id);
      if (payPriceOrigin == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.protocol_lay;
      LinearLayout protocolLay = rootView.findViewById(id);
      if (protocolLay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a wrong root
      // type fails here with ClassCastException.
      return new BaseCallSetmealBotPayLayoutBinding((ConstraintLayout) rootView, cbAgreement,
          binding_llPrice, llPriceContainer, payConfirm, payCoupon, payPriceFinal,
          payPriceFinalTitle, payPriceOrigin, protocol, protocolLay);
    }
    // Turns the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
