package com.lanvovo.dashi.consultservice.viewbinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

import app.server.card.listener.BaseMapper;

/**
 * The service card: as a row binder, a selectable card whose taps report position and card; as
 * a helper, the binding of a card's parts (tags, discount, coupon, prices in gold, sale state,
 * days and given call time), done by {@link app.server.card.listener.ServerCardBinder}.
 */
public class ServerCardBinder extends ServerItemViewBinder {

    public ServerCardBinder(BaseMapper onSelect) {
        super(onSelect);
    }

    public static void bindTags(Context context, TagFlowLayout tagLayout, IMServerCardModel item) {
        app.server.card.listener.ServerCardBinder.bindTags(context, tagLayout, item);
    }

    /**
     * Tags as the text list; an empty or missing list hides the layout.
     */
    public static void bindTags(final Context context, TagFlowLayout tagLayout, List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                return createTagView(context, tag);
            }
        });
    }

    @NonNull
    private static TextView createTagView(Context context, String tag) {
        TextView tagView = new TextView(context);
        tagView.setText(tag);
        tagView.setBackgroundResource(R.drawable.base_bg_teacher_tag);
        tagView.setTextSize(12);
        tagView.setMaxEms(7);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setPadding(10, 2, 10, 2);
        tagView.setTextColor(ContextCompat.getColor(context, R.color.base_teacher_tag_text));
        return tagView;
    }

    /** The discount tip ("n折"); hidden when the card has no discount. */
    public static void bindDiscount(Context context, IMServerCardModel item, TextView discountView) {
        app.server.card.listener.ServerCardBinder.bindDiscountTip(context, item, discountView);
    }

    /** The coupon ("prize") tip of the card, or of its own coupon amount. */
    public static void bindPrize(Context context, IMServerCardModel item, TextView prizeView) {
        app.server.card.listener.ServerCardBinder.bindCouponTipWithFallback(context, item, prizeView);
    }

    public static void bindCouponTip(Context context, IMServerCardModel.Coupon coupon, TextView couponView) {
        app.server.card.listener.ServerCardBinder.bindCouponTip(context, coupon, couponView);
    }

    public static void bindCouponTipWithFallback(Context context, IMServerCardModel item, TextView couponView) {
        app.server.card.listener.ServerCardBinder.bindCouponTipWithFallback(context, item, couponView);
    }

    public static void bindPrice(Context context, IMServerCardModel item, TextView priceView, TextView originPriceView) {
        app.server.card.listener.ServerCardBinder.bindPrice(context, item, priceView, originPriceView);
    }

    /**
     * The package's service days and the call minutes it gives; each text hides when its value is
     * empty, and the tag row hides when both are.
     */
    public static void bindPrice(Context context, View topTagLayout, TextView dayText, TextView givenCallText,
                                 String serverDays, String givingVoc) {
        boolean hasDays = !TextUtils.isEmpty(serverDays) && !"0".equals(serverDays);
        boolean hasCall = !TextUtils.isEmpty(givingVoc) && !"0".equals(givingVoc);
        dayText.setVisibility(hasDays ? View.VISIBLE : View.GONE);
        givenCallText.setVisibility(hasCall ? View.VISIBLE : View.GONE);
        if (hasDays) {
            dayText.setText(context.getString(R.string.consultservice_server_days, serverDays));
        }
        if (hasCall) {
            givenCallText.setText(context.getString(R.string.consultservice_given_call, givingVoc));
        }
        topTagLayout.setVisibility(hasDays || hasCall ? View.VISIBLE : View.GONE);
    }

    public static void bindPricePair(Context context, String price, String originPrice, TextView priceView, TextView originPriceView) {
        app.server.card.listener.ServerCardBinder.bindPricePair(context, price, originPrice, priceView, originPriceView);
    }

    public static void setGoldPrice(Context context, String price, TextView priceView) {
        app.server.card.listener.ServerCardBinder.setGoldPrice(context, price, priceView);
    }

    public static void setGoldText(Context context, String goldPlaceHolder, String price, TextView priceView) {
        app.server.card.listener.ServerCardBinder.setGoldText(context, goldPlaceHolder, price, priceView);
    }

    public static void setStrikeGoldText(boolean isLine, String goldPlaceHolder, String price, TextView priceView) {
        app.server.card.listener.ServerCardBinder.setStrikeGoldText(isLine, goldPlaceHolder, price, priceView);
    }

    public static String decorateCurrency(String price) {
        return app.server.card.listener.ServerCardBinder.decorateCurrency(price);
    }

    /** The sale progress and count of a limited discount, or the order stats otherwise. */
    public static void bindProgress(Context context, IMServerCardModel item, ServerItemProgressView progressView,
                                    TextView buyCountView, TextView extraView) {
        app.server.card.listener.ServerCardBinder.bindSaleState(context, item, progressView, buyCountView, extraView);
    }

    public static void bindSaleState(Context context, IMServerCardModel item, ServerItemProgressView progressView,
                                     TextView buyCountView, TextView extraView) {
        app.server.card.listener.ServerCardBinder.bindSaleState(context, item, progressView, buyCountView, extraView);
    }

    /** The extra line of the card: its order, comment and good-feedback figures. */
    public static void bindExtra(Context context, TextView extraView, IMServerCardModel item) {
        app.server.card.listener.ServerCardBinder.bindOrderStats(context, extraView, item);
    }

    public static String pickBuyButtonText(Context context, IMServerCardModel item) {
        return app.server.card.listener.ServerCardBinder.pickBuyButtonText(context, item);
    }
}
