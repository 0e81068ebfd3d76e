/*
 * Renders a purchasable service card in the live-room chat list. Binding fills each view from the
 * model and hands day count, gifted calls, tags, extra text and prices to ServerCardBinder's
 * static helpers. The buy button reports the tapped position and model to the caller's
 * OnServerCardClickListener. Tapping the card body logs a stat and routes to the model's detail
 * URL through a HomeService looked up once in the constructor. The layout file depends on whether
 * the room is a video room.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import oms.mmc.listener.ViewClickListener;
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;
import servicecard.view.binder.listener.OnServerCardClickListener;

/**
 * <pre>
 *     desc   : 服务 viewbinder
 * </pre>
 */
public class ServerCardViewBinder extends BaseViewBinder<IMServerCardModel, ServerCardViewBinder.ServerCardHolder> {

    /**
     * Simple class name, set as the view tag on tagLayout and priceText before each is handed to
     * ServerCardBinder.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Receives buy-button taps; when it is null, taps do nothing.
     */
    private OnServerCardClickListener clickListener;

    private HomeService homeService;

    public ServerCardViewBinder(Activity activity,
                                OnAvatarClickListener clickAvatarListener,
                                OnServerCardClickListener listener) {
        super(activity, clickAvatarListener);
        clickListener = listener;
        // Looked up once per binder. The card-body click null-checks it before routing, so a null
        // result only disables detail navigation.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @NonNull
    @Override
    protected ServerCardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_server_card : R.layout.live_room_im_item_server_card, parent, false);
        return new ServerCardHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ServerCardHolder holder, @NonNull final IMServerCardModel model) {
        super.onBindViewHolder(holder, model);

        // 标题
        holder.titleText.setText(model.getName());

        // This overload fills the top tag row with the service days and the gifted-call count; the
        // later bindPrice overload handles the price texts.
        ServerCardBinder.bindPrice(holder.getContext(), holder.topTagLayout, holder.dayText, holder.givenCallText,
                model.getServerDays(), model.getGivingVoc());


        // A discount takes priority, and the coupon is checked only when isDiscount() is false.
        // The coupon shows prizeText only if its amount parses above zero: "5" shows the tag,
        // while "0" or an empty amount hides both labels. Every branch sets both views'
        // visibility, so recycled rows are reset.
        if (model.isDiscount()) {
            // 有折扣的卡片，只显示折扣
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(model.getDiscountTag());
            holder.prizeText.setVisibility(View.GONE);
        } else if (model.getCoupon() != null && !TextUtils.isEmpty(model.getCoupon().getCouponAmount()) && Double.parseDouble(model.getCoupon().getCouponAmount()) > 0) {
            holder.prizeText.setText(model.getDiscountTag());
            holder.prizeText.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.GONE);
        } else {
            holder.discountText.setVisibility(View.GONE);
            holder.prizeText.setVisibility(View.GONE);
        }

        // 文字简介
        String intro = model.getIntro();
        // Only non-empty text is trimmed; a null intro goes to setText unchanged.
        if (!TextUtils.isEmpty(intro)) {
            intro = intro.trim();
        }
        holder.introText.setText(intro);

        // 标签
        holder.tagLayout.setTag(TAG);
        ServerCardBinder.bindTags(holder.getContext(), holder.tagLayout, model.getTags());

        // 价格
        ServerCardBinder.bindExtra(holder.getContext(), holder.extraText, model);

        holder.priceText.setTag(TAG);
        ServerCardBinder.bindPrice(holder.getContext(), model, holder.priceText, holder.originalPriceText);

        // 购买按钮
        holder.buyButton.setText(holder.getString(R.string.live_room_consult_slience));
        // Text and background are reset on every bind, so each recycled row gets the same
        // buy-button look.
        holder.buyButton.setBackgroundResource(R.drawable.base_cornes_orange_deep_22);
        holder.buyButton.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onServerCardClick(holder.getAdapterPosition(), model);
                }
            }
        });

        // The stat is logged on every tap, before the homeService null check and whatever its
        // result.
        holder.containerLayout.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                LiveRoomStats.logRecommendCardServiceShow();
                if (homeService != null) {
                    homeService.routerUrl(model.getDetailUrl());
                }
            }
        });

        // Only a value of exactly 1 shows the report icon; any other value hides it.
        if (model.getServiceReport() == 1) {
            holder.reportIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reportIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves each child view once in the constructor, so binding only sets content. The same ids
     * are looked up whichever of the two layouts was inflated.
     */
    static class ServerCardHolder extends ViewHolder {

        // 卡片容器
        private ConstraintLayout containerLayout;
        // 标题
        private TextView titleText;
        // 折扣标签
        private TextView discountText;
        // 抽奖标签
        private TextView prizeText;
        // 简介
        private TextView introText;
        // 标签
        private TagFlowLayout tagLayout;
        private TextView extraText;
        // 原始价格
        private TextView originalPriceText;
        // 卡牌价格
        private TextView priceText;
        // 购买按钮
        private TextView buyButton;

        /**
         * These final views are passed to the first bindPrice overload for the days and
         * gifted-call row.
         */
        private final View topTagLayout;
        private final TextView dayText;
        private final TextView givenCallText;
        private ImageView reportIcon;

        ServerCardHolder(View itemView) {
            super(itemView);
            containerLayout = getView(R.id.server_container);
            titleText = getView(R.id.server_title);
            discountText = getView(R.id.server_discount);
            prizeText = getView(R.id.server_prize);
            introText = getView(R.id.server_text);
            tagLayout = getView(R.id.server_tag);
            extraText = getView(R.id.server_extra);
            originalPriceText = getView(R.id.server_price_origin);
            priceText = getView(R.id.server_price);
            buyButton = getView(R.id.server_buy);

            topTagLayout = getView(R.id.top_tag_lay);
            dayText = getView(R.id.server_day);
            givenCallText = getView(R.id.server_given_call);

            reportIcon = getView(R.id.report);
        }
    }
}
