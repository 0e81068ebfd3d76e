/*
 * Binds an IMServerCardModel to a teacher service row, filling the title, expandable intro, price
 * views, discount and coupon badges, tags and extra text, and reports taps to an
 * OnCheckChangeCallback. The row's expand state and selection live on the model: the expand
 * listener writes isShow back, and the select icon is drawn from isSelect, so a recycled row shows
 * this item's state rather than the previous one. Taps go through LoginClickListener to the
 * callback, which decides how the selection changes, since this class never changes isSelect
 * itself. SetMealViewBinder subclasses it with another layout and calls this bind first.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.login.VipModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.ExpandTextView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;


public class TeacherServerViewBinder extends BaseViewBinder2<IMServerCardModel, TeacherServerViewBinder.ViewHolder> {

    /**
     * May be null, in which case taps on the row do nothing.
     */
    private OnCheckChangeCallback callback;

    public TeacherServerViewBinder(OnCheckChangeCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.consultservice_ucenter_service_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull IMServerCardModel itemModel) {

        viewHolder.titleText.setText(itemModel.getName());
        // The expand state is saved on the model, so a row that scrolls away and comes back stays
        // open or closed as the user left it.
        viewHolder.descriptionView.setContent(itemModel.getIntro(), itemModel.isShow(), new ExpandTextView.OnClickShowMoreListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {
                itemModel.setShow(isExpand);
            }
        });
        // 价格
        VipModel vipModel = itemModel.getVipModel();
        if (vipModel == null || !vipModel.hasFreeHighService()) {
            itemModel.getPrice();
        }
        ((ServerCardBinder) null).bindPrice(viewHolder.getContext2(), viewHolder.topTagLayout, viewHolder.dayText, viewHolder.givenCallText, itemModel.getServerDays(), itemModel.getGivingVoc());

        viewHolder.discountText.setVisibility(itemModel.isDiscount() ? View.VISIBLE : View.GONE);
        viewHolder.discountText.setBackgroundResource(R.drawable.service_teacher_server_discount_bg);
        viewHolder.discountText.setText(itemModel.getDiscountTag());

        // The coupon badge shows when a coupon exists with non-empty amount text, so unlike the
        // set-meal label, an amount of "0" still shows it. The badge text is built whenever a
        // coupon exists: its minimum and amount, for example 100 and 10, are formatted into
        // consultservice_prize_tip.
        viewHolder.prizeText.setVisibility(
                (itemModel.getCoupon() != null
                        && !TextUtils.isEmpty(itemModel.getCoupon().getCouponAmount())) ? View.VISIBLE : View.GONE);
        viewHolder.prizeText.setBackgroundResource(R.drawable.service_teacher_server_coupon_bg);
        viewHolder.prizeText.setText(itemModel.getCoupon() != null ? viewHolder.getString4(R.string.consultservice_prize_tip,
                TextFormatUtils.formatDecimal(itemModel.getCoupon().getMininum()),
                TextFormatUtils.formatDecimal(itemModel.getCoupon().getCouponAmount())) : "");

        ((ServerCardBinder) null).bindTags(viewHolder.getContext2(), viewHolder.tagLayout, itemModel.getTags());

        ((ServerCardBinder) null).bindExtra(viewHolder.getContext2(), viewHolder.extraText, itemModel);

        // A new listener is made on each bind and captures this row's itemModel, so the callback
        // gets the item currently shown, not the one the row was first bound to.
        viewHolder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (callback != null) {
                    callback.onCheckChanged(itemModel);
                }
            }
        });
        // Drawn from the model on every bind; SetMealViewBinder replaces this image after calling
        // super.
        viewHolder.selectIcon.setImageResource(itemModel.isSelect() ?
                R.drawable.base_bg_select : R.drawable.base_bg_unselect);
    }

    public interface OnCheckChangeCallback {
        void onCheckChanged(IMServerCardModel model);
    }

    /**
     * Looks up each child view once per inflated row. Its fields are private except
     * descriptionView and selectIcon, which SetMealViewBinder styles; that subclass reaches the
     * other views by id through getView2.
     */
    protected static class ViewHolder extends RViewHolder {
        private final View containerView;
        private final TextView titleText;
        private final TextView consultingReportText;
        private final ImageView consultingReportIcon;
        private final TextView discountText;
        private final TextView prizeText;
        private final TextView serverText;
        private final TagFlowLayout tagLayout;
        private final TextView extraText;
        public ExpandTextView descriptionView;
        public final ImageView selectIcon;

        private final View topTagLayout;
        private final TextView dayText;
        private final TextView givenCallText;

        public ViewHolder(View view) {
            super(view);
            containerView = getView2(R.id.container);
            titleText = getView2(R.id.server_title);
            consultingReportText = getView2(R.id.tv_consulting_report);
            consultingReportIcon = getView2(R.id.iv_consulting_report_icon);
            discountText = getView2(R.id.server_discount);
            prizeText = getView2(R.id.server_prize);
            serverText = getView2(R.id.server_text);
            tagLayout = getView2(R.id.server_tag);
            extraText = getView2(R.id.server_extra);
            selectIcon = getView2(R.id.select);
            topTagLayout = getView2(R.id.top_tag_lay);
            dayText = getView2(R.id.server_day);
            givenCallText = getView2(R.id.server_given_call);
            descriptionView = getView2(R.id.etvContent);
        }
    }
}
