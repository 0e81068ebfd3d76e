/*
 * Binds a chat message carrying a recommended service card to a receiver-side row, filling in the
 * teacher avatar, tip, title, intro, sales stats, price labels and the SVIP price block.
 * onCreateViewHolder inflates the row and RecommendServerViewHolder caches its views once, then
 * onBindViewHolder fills them from the message's IMServerCardModel on every bind. Two click
 * handlers are set per bind: the buy button forwards the card to the chat event listener, and the
 * card body opens the detail URL through the routed home service. The shared static helper
 * setServiceStats builds the orange-highlighted order, review and feedback-rate line.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;

import java.util.HashMap;

import oms.mmc.listener.ClickListener;

/**
 * Chat list item type for messages whose getService() holds a recommended service card. The
 * constructor's ChatEventListener goes to BaseChatItem and is read back through getEvent() when
 * the buy button is tapped.
 */
public class RecommendServerMsgAdapter extends BaseChatItem<MsgListModel.MsgItem, RecommendServerMsgAdapter.RecommendServerViewHolder> {

    /**
     * Host activity, used for image loading, avatar setup and reading string resources while
     * binding.
     */
    protected FragmentActivity activity;

    /**
     * Looked up once per adapter. The card click checks it for null before routing, so a failed
     * lookup only disables that click.
     */
    private HomeService homeService;

    public RecommendServerMsgAdapter(FragmentActivity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
        // Resolved by route path and cast to HomeService. If nothing is registered there, the
        // field stays null.
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }


    @NonNull
    @Override
    protected RecommendServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the list can attach the row itself.
        return new RecommendServerViewHolder(inflater.inflate(R.layout.answer_chat_recommend_server_msg_receiver_item, parent, false));
    }

    /**
     * Rows are recycled, so every visibility below is set on both branches to clear state left
     * over from a previously bound card. A tracking event is sent on each bind, so a card that
     * scrolls back into view is reported again.
     */
    @Override
    protected void onBindViewHolder(@NonNull RecommendServerViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        final IMServerCardModel server = itemModel.getService();

        HashMap<String, String> map = new HashMap<>(1);
        map.put("t_uid", server.getTeacherId());
        map.put("server_id", server.getId());
        EventTracker.onEventWithParams("chat_room_service_push", "咨询室_对话服务卡片推送", map);

        getImageLoader().loadImage(activity, itemModel.getFromUser().getAvatar(), holder.avatar, -1);

        setAvatar(activity, holder.avatar, itemModel);

        // The top tip is shown only for a non-empty tip. Otherwise it is set to GONE so that no
        // blank line remains.
        if (!TextUtils.isEmpty(server.getTip())) {
            holder.topTip.setVisibility(View.VISIBLE);
            holder.topTip.setText(server.getTip());
        } else {
            holder.topTip.setVisibility(View.GONE);
        }

        holder.serverTitle.setText(server.getName());

        String intro = server.getIntro();

        // Only a non-empty intro is trimmed. A null or empty intro goes to setText unchanged.
        if (!TextUtils.isEmpty(intro)) {
            intro = intro.trim();
        }

        holder.content.setText(intro);
        // If any of the three stats is empty, setServiceStats returns without touching
        // serverExtra.
        setServiceStats(holder.getContext(), holder.serverExtra, server);

        // 设置价格
        holder.serverPrice.setText(server.getFinalPrice());

        // 设置buy按钮文字
        holder.serverBuy.setText(holder.getString(R.string.consultservice_ask_teacher_pay_now));
        // The card is captured as a final local, so each click reports the card from the most
        // recent bind. The listener is looked up at click time, and the order event is logged even
        // when no listener is set.
        holder.serverBuy.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ChatEventListener listener = RecommendServerMsgAdapter.this.getEvent();
                if (listener != null) {
                    listener.onRecommendServer(server);
                }

                HashMap<String, String> logMap = new HashMap<>(1);
                logMap.put("t_uid", server.getTeacherId());
                logMap.put("server_id", server.getId());
                EventTracker.onEventWithParams("chat_room_service_push_order", "咨询室_对话服务卡片_下单", logMap);
            }
        });

        // A tap on the card body routes to the card's detail URL. It does nothing when the service
        // lookup in the constructor failed.
        holder.serverContainer.setOnClickListener(new ClickListener() {
            @Override
            protected void onViewClick(View v) {
                // 点击服务卡片跳转服务详情页
                if (homeService != null) {
                    homeService.routerUrl(server.getDetailUrl());
                }
            }
        });

        final String discountTag = server.getDiscountTag();

        // Three exclusive label states, checked in order. isDiscount true with tag "8折" shows
        // serverDiscount and the discount type. A coupon amount of "5" with a non-empty tag shows
        // the same tag in serverPrize with the coupon type. A coupon of "0" or an empty tag hides
        // all three. A non-numeric coupon amount makes Double.parseDouble throw
        // NumberFormatException.
        if (server.isDiscount() && !TextUtils.isEmpty(discountTag)) {
            holder.serverDiscount.setText(discountTag);
            holder.serverDiscount.setVisibility(View.VISIBLE);
            holder.serverPrize.setVisibility(View.GONE);
            holder.priceType.setVisibility(View.VISIBLE);
            holder.priceType.setText(activity.getResources().getString(R.string.answer_discount_type));
        } else if (!TextUtils.isEmpty(server.getCouponAmount()) && (Double.parseDouble(server.getCouponAmount())) > 0
                && !TextUtils.isEmpty(discountTag)) {
            holder.priceType.setVisibility(View.VISIBLE);
            holder.serverPrize.setText(discountTag);
            holder.serverDiscount.setVisibility(View.GONE);
            holder.serverPrize.setVisibility(View.VISIBLE);
            holder.priceType.setText(activity.getResources().getString(R.string.answer_coupon_type));
        } else {
            holder.priceType.setVisibility(View.GONE);
            holder.serverDiscount.setVisibility(View.GONE);
            holder.serverPrize.setVisibility(View.GONE);
        }

        // Example with svipPrice "19.9": a VIP sees svipGroup and priceTypeGroup is hidden, while
        // a non-VIP gets svipGroup hidden and priceTypeGroup shown. With an empty or "0" price,
        // both svipGroup and svipPriceLayout are hidden for every user.
        boolean isVip = KeyValueStore.isVip();

        holder.svipGroup.setVisibility(isVip && isPositivePrice(server.getSvipPrice()) ? View.VISIBLE : View.GONE);
        // Unlike svipGroup, this layout does not depend on VIP status. It shows for any positive
        // SVIP price.
        holder.svipPriceLayout.setVisibility(isPositivePrice(server.getSvipPrice()) ? View.VISIBLE : View.GONE);
        // 设置 svip价格
        holder.svipPrice.setText(TextFormatUtils.formatDecimal(server.getSvipPrice()));

        // 原价
        holder.originalPrice.setText(holder.getString(R.string.answer_ask_fast_test_ask_need_pay_info_tip2, TextFormatUtils.formatDecimal(server.getPrice())));
        holder.priceTypeGroup.setVisibility(isVip && isPositivePrice(server.getSvipPrice()) ? View.GONE : View.VISIBLE);
        // The selected state lets the buy button's drawable or color selector style it differently
        // for VIP users.
        holder.serverBuy.setSelected(isVip);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 判断价格是否大于0
     *
     * @param sVipPrice 价格
     * @return 是否大于0
     */
    private boolean isPositivePrice(String sVipPrice) {
        // Returns false for a null or empty string and for zero or negative values such as "0.00".
        // A non-numeric string throws NumberFormatException instead of returning false.
        return !TextUtils.isEmpty(sVipPrice) && (Double.parseDouble(sVipPrice)) > 0;
    }

    private void setDiscount(Context context, IMServerCardModel server, TextView vDiscount) {
        boolean supportDiscount = server.isDiscount();
        String discount = server.getDiscount();
        boolean hasDiscount = !TextUtils.isEmpty(discount)
                && !"10".equals(discount) && !"0".equals(discount);

        if (!supportDiscount && !hasDiscount) {
            vDiscount.setVisibility(View.GONE);
        } else {
            vDiscount.setVisibility(View.VISIBLE);
            vDiscount.setText(context.getString(R.string.consultservice_discount_tip,discount));
        }
    }

    private void setCoupon(Context context, IMServerCardModel server, TextView vCoupon) {
        vCoupon.setVisibility(View.GONE);
        String couponAmount = server.getCouponAmount();
        String mininum = server.getMininum();
        if (!TextUtils.isEmpty(couponAmount) && !"0".equals(couponAmount)) {
            vCoupon.setVisibility(View.VISIBLE);
            vCoupon.setText(context.getString(
                    R.string.consultservice_prize_tip,
                    TextFormatUtils.formatDecimal(mininum),
                    TextFormatUtils.formatDecimal(couponAmount)));
        }
    }

    /**
     * Builds "120单  30评价  98%好评" style text from order "120", comment "30" and rate "98". Each
     * number is colored base_orange and followed by its plain resource label, with two spaces
     * between groups. The text is built only when all three strings are non-empty.
     */
    public static void setServiceStats(Context context, TextView textView, IMServerCardModel server) {
        final Resources resources = context.getResources();

        if (TextUtils.isEmpty(server.getOrderCout())
                || TextUtils.isEmpty(server.getCommentCount())
                || TextUtils.isEmpty(server.getFeedbackRate())) {
            return;
        }

        final SpanStringBuilder spanBuilder = new SpanStringBuilder();
        final int orangeColor = ContextCompat.getColor(context, R.color.base_orange);

        spanBuilder.appendSpan(server.getOrderCout(), new ForegroundColorSpan(orangeColor));
        spanBuilder.append(resources.getString(R.string.consultservice_order_count));
        spanBuilder.append("  ");

        spanBuilder.appendSpan(server.getCommentCount(), new ForegroundColorSpan(orangeColor));
        spanBuilder.append(resources.getString(R.string.consultservice_order_eva));
        spanBuilder.append("  ");

        // The percent sign is appended here, so the model's feedback rate is expected without one.
        spanBuilder.appendSpan(server.getFeedbackRate() + "%", new ForegroundColorSpan(orangeColor));
        spanBuilder.append(resources.getString(R.string.consultservice_feed_rate));

        textView.setText(spanBuilder);
    }

    /**
     * Looks up every child view once at creation, so binds reuse the cached references instead of
     * searching the hierarchy again.
     */
    static class RecommendServerViewHolder extends RViewHolder {

        private final ImageView avatar;
        private final TextView content;

        private TextView topTip;

        private TextView serverTitle;
        private TextView serverDiscount;
        private TextView serverPrize;
        private TextView serverExtra;
        private TextView serverPrice;
        private TextView serverBuy;

        private LinearLayout serverContainer;
        private final View topTagLayout;

        private Group svipGroup;
        private TextView originalPrice;
        private LinearLayout svipPriceLayout;
        private TextView svipPrice;
        private TextView priceType;
        private Group priceTypeGroup;

        /**
         * Each lookup is cast to the widget type its field needs. A layout whose id maps to a
         * different widget class fails here with ClassCastException when the holder is created.
         */
        public RecommendServerViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) getView(R.id.avatar);
            topTagLayout = getView(R.id.top_tag_lay);
            content = (TextView) getView(R.id.etvContent);
            topTip = (TextView) getView(R.id.top_tip);
            serverTitle = (TextView) getView(R.id.server_title);
            serverDiscount = (TextView) getView(R.id.server_discount);
            serverPrize = (TextView) getView(R.id.server_prize);
            serverExtra = (TextView) getView(R.id.server_extra);
            serverPrice = (TextView) getView(R.id.server_price);
            serverBuy = (TextView) getView(R.id.server_buy);
            serverContainer = (LinearLayout) getView(R.id.llServerContainer);
            svipGroup = (Group) getView(R.id.svip_group);
            originalPrice = (TextView) getView(R.id.tv_original_price);
            svipPriceLayout = (LinearLayout) getView(R.id.ll_svip_price);
            svipPrice = (TextView) getView(R.id.tv_svip_price);
            priceType = (TextView) getView(R.id.tv_price_type);
            priceTypeGroup = (Group) getView(R.id.group_price_type);
        }
    }
}
