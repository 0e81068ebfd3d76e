/*
 * Binds a received coupon message in the chat list: the sender's avatar and nickname, amount,
 * minimum spend, coupon type, status badge and expiry date. The status code sets the badge text
 * and background and also decides whether tapping the row does anything. Only an unused coupon
 * forwards a tap to the chat event listener's onCouponAdvance, along with the row position, the
 * coupon and its advance flag.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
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
 * 优惠券 提醒
 *
 */
public class CouponReceiverViewBinder extends BaseChatItem<MsgListModel.MsgItem, CouponReceiverViewBinder.ViewHolder> {
    /**
     * Passed to setAvatar when the sender's avatar is loaded.
     */
    protected final Activity activity;

    public CouponReceiverViewBinder(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_coupon_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        RoomUserModel user = item.getFromUser();
        CouponMsg couponMsg = item.getCoupon();
        int status = couponMsg.getStatus();
        boolean isUnused = status == CouponState.STATUS_UNUSED.getCode();
        // Used and expired share the sold-out background. Every other code, unused included, falls
        // to the last branch and shows the use-now label.
        if (status == CouponState.STATUS_USED.getCode()) {
            holder.couponStatus.setText(R.string.pay_prize_title_used);
            holder.couponStatus.setBackgroundResource(R.drawable.base_server_sale_out_bg);
        } else if (status == CouponState.STATUS_EXPIRED.getCode()) {
            holder.couponStatus.setText(R.string.pay_prize_title_time_out);
            holder.couponStatus.setBackgroundResource(R.drawable.base_server_sale_out_bg);
        } else {
            holder.couponStatus.setText(R.string.answer_ask_question_use_now);
            holder.couponStatus.setBackgroundResource(R.drawable.base_server_sale_ing_bg);
        }
        boolean isAdvance = couponMsg.isAdvance();
        // Captured by the click listener so the tap check uses the status from this bind.
        final boolean finalIsUnused = isUnused;
        LoginClickListener listener = new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (finalIsUnused) {
                    // The position is read through getPosition when the tap happens, not stored at
                    // bind time.
                    getEvent().onCouponAdvance(getPosition(holder), couponMsg, isAdvance);
                }
            }
        };
        // The whole row is the tap target, and a listener is set on every bind because holders are
        // reused across coupons.
        holder.itemView.setOnClickListener(listener);
        // Title combines the sender's nickname with the coupon's description.
        holder.title.setText(holder.getString(R.string.answer_ask_coupon_msg_title, user.getNickname(), couponMsg.getDescribe()));
        holder.couponPrice.setText(TextFormatUtils.formatDecimal(couponMsg.getAmount()));

        // Minimum spend is formatted the same way as the coupon amount above it.
        holder.couponRequirePrice.setText(holder.getString(R.string.answer_ask_coupon_require_amount, TextFormatUtils.formatDecimal(couponMsg.getMininum())));
        // The advance flag chooses the type label here and is also passed along on tap.
        String type = isAdvance ? holder.getString(R.string.answer_ask_coupon_advance_type) : holder.getString(R.string.answer_ask_coupon_normal_type);
        holder.couponType.setText(type);

        holder.useTip.setText(holder.getString(R.string.answer_ask_coupon_use_tip, user.getNickname()));
        // The expire time is multiplied by 1000 to get milliseconds before formatting; the L
        // suffix keeps the product in long arithmetic, so a value of 2,000,000 becomes
        // 2,000,000,000 ms.
        String date = TimeFormatUtils.formatDate("yyyy-MM-dd", couponMsg.getExpireTime() * 1000L);
        holder.expireDateTip.setText(holder.getString(R.string.answer_ask_coupon_expire_tip, date));

        setAvatar(activity, holder.avatar, item);
    }

    /**
     * Holds references to every view that onBindViewHolder fills, all found once in the
     * constructor.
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

        public ViewHolder(View view) {
            super(view);
            avatar = getView(R.id.avatar);
            title = getView(R.id.title);
            couponRequirePrice = getView(R.id.coupon_require_price);
            couponPrice = getView(R.id.coupon_price);
            couponType = getView(R.id.coupon_type);
            couponStatus = getView(R.id.coupon_status);
            useTip = getView(R.id.use_tip);
            expireDateTip = getView(R.id.expire_date_tip);
        }
    }
}
