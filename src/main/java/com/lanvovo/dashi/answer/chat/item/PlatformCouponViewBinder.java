/*
 * Binds a platform coupon message into a chat row. The row shows a status label and background,
 * the expiry text, the whole-unit amount in the title, the formatted price and minimum spend, the
 * coupon type, a use tip naming the sender, and the avatar. The label depends first on whether the
 * coupon has been received and then on its status code. A tap anywhere on the row goes to the
 * listener's onCouponAdvance only when the status is unused. The holder caches its views and the
 * label's original background, which binding restores after another status replaced it.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.enums.CouponState;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 * 平台优惠券
 */

public class PlatformCouponViewBinder extends BaseChatItem<MsgListModel.MsgItem, PlatformCouponViewBinder.ViewHolder> {

    /**
     * Context passed to setAvatar.
     */
    private final Activity activity;

    public PlatformCouponViewBinder(Activity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_platform_coupon_msg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem model) {
        final RoomUserModel fromUser = model.getFromUser();
        final CouponMsg coupon = model.getCoupon();
        final int status = coupon.getStatus();
        // Computed once here and used only to decide whether a tap is forwarded.
        boolean isUnused = status == CouponState.STATUS_UNUSED.getCode();

        // Received coupons show a label for their state and an absolute expiry date. Unreceived
        // ones show "pick up and use" and a validity length in days.
        if (coupon.isReceive()) {
            if (status == CouponState.STATUS_USED.getCode()) {
                holder.couponStatus.setText(R.string.pay_prize_title_used);
                holder.couponStatus.setBackgroundResource(R.drawable.base_server_sale_out_bg);

            } else if (status == CouponState.STATUS_EXPIRED.getCode()) {
                holder.couponStatus.setText(R.string.pay_prize_title_time_out);
                holder.couponStatus.setBackgroundResource(R.drawable.base_server_sale_out_bg);

            } else {
                // Any status other than used or expired falls here. Restoring the cached
                // background is needed because a recycled holder may still carry the sold-out
                // background.
                holder.couponStatus.setText(R.string.answer_ask_question_use_now);
                holder.couponStatus.setBackground(holder.couponStatusBackground);
            }
            // expireTime is in seconds and becomes milliseconds. The 1000L keeps the product in
            // long, because in int any seconds value above 2,147,483 would overflow.
            final String s = TimeFormatUtils.formatDate("yyyy.MM.dd",coupon.getExpireTime() * 1000L);
            holder.expireDateTip.setText(holder.getString(R.string.answer_ask_coupon_expire_tip, s));
        } else {
            holder.couponStatus.setText(R.string.pay_pick_up_and_use);
            holder.couponStatus.setBackground(holder.couponStatusBackground);
            // Seconds become whole days by integer division, so a partial day is dropped. For
            // example, 172800 gives 2, and 200000 also gives 2.
            final long days = coupon.getDuration() / (24 * 3600);
            holder.expireDateTip.setText(holder.getString(R.string.answer_ask_coupon_expire_tip2, days));
        }




        final boolean advance = coupon.isAdvance();
        // The final copy is what the anonymous listener captures.
        final boolean isUnusedCopy = isUnused;

        LoginClickListener onClickListener = new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Taps on coupons whose status isn't unused are ignored, even though the listener
                // is still attached.
                if (isUnusedCopy) {
                    // The position is read at click time, so it reflects where the row is now
                    // rather than where it was when bound.
                    getEvent().onCouponAdvance(getPosition(holder), coupon, advance);
                }
            }
        };
        holder.itemView.setOnClickListener(onClickListener);

        // The amount string is parsed and truncated toward zero for the title, so "19.9" shows as
        // 19. A non-numeric amount throws NumberFormatException.
        final int amountValue = (int) Float.parseFloat(coupon.getAmount());
        holder.title.setText(holder.getString(R.string.answer_ask_platform_coupon_msg_title, String.valueOf(amountValue)));
        holder.couponPrice.setText(TextFormatUtils.formatDecimal(coupon.getAmount()));
        holder.couponRequirePrice.setText(holder.getString(R.string.answer_ask_coupon_require_amount, TextFormatUtils.formatDecimal(coupon.getMininum())));

        String s;
        if (advance) {
            s = holder.getString(R.string.answer_ask_coupon_advance_type);
        } else {
            s = holder.getString(R.string.answer_ask_coupon_normal_type);
        }
        holder.couponType.setText(s);
        // Assumes the message has a sender, since its nickname is read without a null check.
        holder.useTip.setText(holder.getString(R.string.answer_ask_coupon_use_tip, fromUser.getNickname()));

        setAvatar(activity, holder.avatar, model);

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its binder.
     */
    public class ViewHolder extends RViewHolder {

        ImageView avatar;
        TextView title;
        TextView couponRequirePrice;
        TextView couponPrice;
        TextView couponType;
        TextView couponStatus;
        TextView useTip;
        TextView expireDateTip;
        Drawable couponStatusBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = getView(R.id.avatar);
            title = getView(R.id.title);
            couponRequirePrice = getView(R.id.coupon_require_price);
            couponPrice = getView(R.id.coupon_price);
            couponType = getView(R.id.coupon_type);
            couponStatus = getView(R.id.coupon_status);
            // Captured before any bind changes the background, so it stays the layout's default
            // that binding restores.
            couponStatusBackground = couponStatus.getBackground();
            useTip = getView(R.id.use_tip);
            expireDateTip = getView(R.id.expire_date_tip);
        }
    }
}
