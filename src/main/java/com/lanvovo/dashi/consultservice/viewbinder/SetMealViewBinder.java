/*
 * Renders a package card from an IMServerCardModel in the consultservice_setmeal_item layout by
 * reusing the parent binder's bind and then overriding the parts this layout shows differently.
 * After the parent sets the title, description, tags and click callback, this class picks the
 * price-type label. It also switches the card background and selection colours for SVIP users, as
 * read from KeyValueStore, and chooses between the normal final price and the SVIP price block.
 * The click callback passed to the constructor goes straight to the parent.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;

public class SetMealViewBinder extends TeacherServerViewBinder {

    public SetMealViewBinder(OnCheckChangeCallback callback) {
        super(callback);
    }

    @NonNull
    @Override
    protected TeacherServerViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new TeacherServerViewBinder.ViewHolder(layoutInflater.inflate(R.layout.consultservice_setmeal_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherServerViewBinder.ViewHolder viewHolder, @NonNull IMServerCardModel itemModel) {
        // The parent bind has to run first, because the select icon and description colours it
        // sets are overwritten below.
        super.onBindViewHolder(viewHolder, itemModel);
        viewHolder.getContext2();

        View rootContainer =  viewHolder.getView2(R.id.root_container);
        Group svipGroup = viewHolder.getView2(R.id.svip_group);
        LinearLayout llSvipPrice =  viewHolder.getView2(R.id.ll_svip_price);
        TextView svipPriceText = viewHolder.getView2(R.id.tv_svip_price);
        TextView originPriceText =  viewHolder.getView2(R.id.tv_original_price);
        TextView finalPriceText =  viewHolder.getView2(R.id.tv_ingot);
        TextView typeText =  viewHolder.getView2(R.id.tv_price_type);


        // A discount wins over a coupon, so a discounted item that also has a coupon shows only
        // the discount label. The coupon label needs a coupon whose amount text parses to more
        // than 0: for example, "5" shows it, while "0" or an empty amount hides it.
        if (itemModel.isDiscount()) {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText( viewHolder.getString3(R.string.consultservice_discount_type));
        } else if (itemModel.getCoupon() != null && !TextUtils.isEmpty(itemModel.getCoupon().getCouponAmount()) && Double.parseDouble(itemModel.getCoupon().getCouponAmount()) > 0){
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(viewHolder.getString3(R.string.consultservice_coupon_type));
        } else {
            typeText.setVisibility(View.GONE);
        }

        // SVIP status comes from the stored user state, not from the item, so every row follows
        // the current user.
        boolean isSvipService = KeyValueStore.isSvip();
        rootContainer.setBackgroundResource(isSvipService ? R.drawable.tz_corners_svip_service_bg_xxx_small : R.drawable.consultservice_setmeal_item_bg);
        rootContainer.setSelected(itemModel.isSelect());
        if (isSvipService) {
            viewHolder.descriptionView.setShowTextColor( viewHolder.getColor2(itemModel.isSelect() ? R.color.base_text_color_primary : R.color.tz_svip_service_more_color));
            viewHolder.descriptionView.setHideTextColor( viewHolder.getColor2(itemModel.isSelect() ? R.color.base_text_color_primary : R.color.tz_svip_service_more_color));
            viewHolder.descriptionView.setSelected(true);
            viewHolder.selectIcon.setImageResource(itemModel.isSelect() ?
                    R.drawable.consultservice_svip_selected_icon : R.drawable.base_bg_unselect);
        } else {
            viewHolder.descriptionView.getShowOrHideMoreTextView().setTextColor(viewHolder.getColor2(R.color.base_color_a3a3a3));
            viewHolder.descriptionView.setHideTextColor(viewHolder.getColor2(R.color.base_color_a3a3a3));
            viewHolder.selectIcon.setImageResource(itemModel.isSelect() ?
                    R.drawable.base_bg_select : R.drawable.base_bg_unselect);
        }
        String finalPrice = TextFormatUtils.formatDecimal(itemModel.getFinalPrice());
        finalPriceText.setText(finalPrice);
        originPriceText.setText(viewHolder.getString3(R.string.base_call_setmeal_origin) + TextFormatUtils.formatDecimal(itemModel.getPrice()));
        String svipPrice = TextFormatUtils.formatDecimal(itemModel.getSvipPrice());
        // Worked cases with a formatted SVIP price of 9.9: an SVIP user sees the SVIP group and no
        // final price, while other users see the final price plus the ll_svip_price block. When
        // there is no positive SVIP price, the final price shows and both SVIP views are hidden.
        svipGroup.setVisibility(isSvipService && hasPositivePrice(svipPrice) ? View.VISIBLE : View.GONE);
        finalPriceText.setVisibility(isSvipService && hasPositivePrice(svipPrice) ? View.GONE : View.VISIBLE);
        llSvipPrice.setVisibility(hasPositivePrice(svipPrice) ? View.VISIBLE : View.GONE);
        svipPriceText.setText(svipPrice);
    }

    /**
     * True only for non-empty text whose numeric value is above 0, so both "0" and "" count as no
     * SVIP price.
     */
    private boolean hasPositivePrice(String svipPrice) {
        return !TextUtils.isEmpty(svipPrice) && Double.parseDouble(svipPrice) > 0;
    }

}
