/*
 * Fills the views of a service card from an IMServerCardModel using static methods that keep no
 * state of their own. Price binding picks a current price through a fallback chain. It then shows
 * that price alone, or beside a struck-through original. Both paths format through PriceFormatter
 * and switch between a currency-symbol prefix and a unit form chosen by AppConfig. Sale binding
 * switches between a progress view with a sold count and an order-statistics line, and the
 * buy-button text follows the same discount flags. The coupon, discount and tag binders each hide
 * their view when the model lacks their data.
 */
package app.server.card.listener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * 服务卡片数据绑定辅助类
 */
public class ServerCardBinder {
    /**
     * Token that the set methods replace with the decorated price; passing this constant itself as
     * the template makes the whole text just the price.
     */
    public static final String GOLD_PLACEHOLDER = "{gold}";

    /**
     * 绑定折扣提示
     */
    public static void bindDiscountTip(Context context, IMServerCardModel item, TextView tvDiscountTip) {
        // The discount string only counts when it is non-empty and is neither "10" nor "0", so "8"
        // shows a tip while "10" does not.
        final boolean isDiscount = item.isDiscount();
        final String localDiscount = item.getDiscount();
        final boolean hasLocalDiscount = !TextUtils.isEmpty(localDiscount)
                && !"10".equals(localDiscount) && !"0".equals(localDiscount);

        // The tip is hidden only when both the flag and a usable string are missing; when
        // isDiscount is true the raw string is passed to the format as it is.
        if (!isDiscount && !hasLocalDiscount) {
            tvDiscountTip.setVisibility(View.GONE);
            return;
        }

        tvDiscountTip.setVisibility(View.VISIBLE);
        tvDiscountTip.setText(context.getString(R.string.consultservice_discount_tip, localDiscount));
    }

    /**
     * 绑定订单统计信息
     */
    public static void bindOrderStats(Context context, TextView tvorderStats, IMServerCardModel item) {
        Resources resources = context.getResources();
        // If any of the three values is empty, this returns before setText, so the view keeps
        // whatever text it already holds.
        if (TextUtils.isEmpty(item.getOrderCout()) || TextUtils.isEmpty(item.getCommentCount()) || TextUtils.isEmpty(item.getFeedbackRate())) {
            return;
        }
        // Each number is coloured with the accent colour and followed by its label, joined by two
        // spaces; for "120", "30" and "98" the text reads 120, label, 30, label, then 98% and its
        // label.
        SpanStringBuilder builder = new SpanStringBuilder();
        int color = ContextCompat.getColor(context, R.color.base_color_accent);
        builder.appendColored(item.getOrderCout(), new ForegroundColorSpan(color));
        builder.append(resources.getString(R.string.consultservice_order_count));
        builder.append("  ");
        builder.appendColored(item.getCommentCount(), new ForegroundColorSpan(color));
        builder.append(resources.getString(R.string.consultservice_order_eva));
        builder.append("  ");
        builder.appendColored(item.getFeedbackRate() + "%", new ForegroundColorSpan(color));
        builder.append(resources.getString(R.string.consultservice_feed_rate));
        tvorderStats.setText(builder);
    }

    /**
     * 绑定优惠券提示
     */
    public static void bindCouponTip(Context context, IMServerCardModel.Coupon coupon, TextView tvCouponTip) {
        // Shown only when the coupon carries an amount; both the minimum and the amount pass
        // through formatDecimal before filling the format string.
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
            tvCouponTip.setVisibility(View.VISIBLE);
            String minimum = TextFormatUtils.formatDecimal(coupon.getMininum());
            String amount = TextFormatUtils.formatDecimal(coupon.getCouponAmount());
            tvCouponTip.setText(context.getString(R.string.consultservice_prize_tip, minimum, amount));
        } else {
            tvCouponTip.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定优惠券提示(带降级逻辑)
     */
    public static void bindCouponTipWithFallback(Context context, IMServerCardModel item, TextView tvCouponTip) {
        IMServerCardModel.Coupon coupon = item.getCoupon();
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
            tvCouponTip.setVisibility(View.VISIBLE);
            String minimum = TextFormatUtils.formatDecimal(coupon.getMininum());
            String amount = TextFormatUtils.formatDecimal(coupon.getCouponAmount());
            tvCouponTip.setText(context.getString(R.string.consultservice_prize_tip, minimum, amount));
            return;
        }

        // Hidden first, so the view stays gone when neither the coupon object nor the model's own
        // fields supply an amount.
        tvCouponTip.setVisibility(View.GONE);

        String couponAmount = item.getCouponAmount();
        String mininum = item.getMininum();

        // The fallback reads flat fields on the model; only an empty value or exactly "0"
        // suppresses it, so a value such as "0.00" is still shown.
        if (!TextUtils.isEmpty(couponAmount) && !"0".equals(couponAmount)) {
            tvCouponTip.setVisibility(View.VISIBLE);
            String minimum = TextFormatUtils.formatDecimal(mininum);
            String amount = TextFormatUtils.formatDecimal(couponAmount);
            tvCouponTip.setText(context.getString(R.string.consultservice_prize_tip, minimum, amount));
        }
    }

    /**
     * 绑定价格信息
     */
    public static void bindPrice(Context context, IMServerCardModel item, TextView tvPrice, TextView tvPrice1) {
        // Both views are required; if either is null the method returns without changing any
        // visibility.
        if (tvPrice == null) return;
        if (tvPrice1 == null) return;

        // Both are made visible up front because bindPricePair may hide the second one again.
        tvPrice.setVisibility(View.VISIBLE);
        tvPrice1.setVisibility(View.VISIBLE);

        String originPrice = item.getPrice();
        String price = pickFinalPrice(item);
        bindPricePair(context, price, originPrice, tvPrice, tvPrice1);
    }

    /**
     * 绑定价格对（现价和原价）
     */
    public static void bindPricePair(Context context, String price, String originPrice, TextView tvPrice, TextView tvPrice1) {
        // This is a string comparison, not a numeric one: "99" and "99.00" count as different and
        // both are shown; price must be non-null here.
        if (!price.equals(originPrice)) {
            setGoldPrice(context, price,tvPrice);
            // For example, a final price of "79" and an original of "99" puts 79 in tvPrice and a
            // struck-through 99 in tvPrice1.
            setStrikeGoldPrice(true, originPrice,tvPrice1);
        } else {
            setGoldPrice(context, price,tvPrice);
            tvPrice1.setVisibility(View.GONE);
        }
    }

    /**
     * 选择最终价格(优先级: finalPrice > discountPrice > price)
     */
    private static String pickFinalPrice(IMServerCardModel item) {
        // Each candidate is rejected when empty, "0" or "0.00". For finalPrice "0.00",
        // discountPrice "" and price "99", the result is "99". The result is never null or empty,
        // because rejecting all three gives "0".
        String price = item.getFinalPrice();
        if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
            price = item.getDiscountPrice();
            if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
                price = item.getPrice();
                if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
                    price = "0";
                }
            }
        }
        return price;
    }

    /**
     * 设置金价格式(带占位符替换)
     */
    public static void setGoldPrice(Context context, String price, TextView tvPrice) {
        setGoldText(context, GOLD_PLACEHOLDER,price, tvPrice);
    }

    /**
     * goldPlaceHolder is a template in which every "{gold}" becomes the decorated price, so a
     * template "From {gold}" in symbol mode reads "From " followed by the symbol and the formatted
     * number.
     */
    public static void setGoldText(Context context, String goldPlaceHolder, String price, TextView tvPrice) {
        if (tvPrice == null) return;
        price = PriceFormatter.getInstance().formatPrice(price);
        if (AppConfig.getInstance().isYuanbao()) {
            // setCompoundDrawables draws the icon using its bounds, so without setBounds the icon
            // would have zero size; the icon replaces the currency symbol in this mode.
            Drawable drawable = context.getResources().getDrawable(R.drawable.pay_recharge_gold_ingot_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPrice.setCompoundDrawables(drawable, null, null, null);
            tvPrice.setCompoundDrawablePadding(DensityUtils.dp(context, 4.0F));
        } else {
            // Outside the icon mode, the currency symbol is prefixed to the formatted number
            // instead.
            price = PriceFormatter.getInstance().getCurrencySymbol() + price;
        }
        tvPrice.setText(goldPlaceHolder.replace(GOLD_PLACEHOLDER, price));
    }

    /**
     * 设置删除线金价格式(带占位符替换)
     */
    public static void setStrikeGoldPrice(boolean isLine, String price, TextView tvPrice) {
       setStrikeGoldText(isLine,GOLD_PLACEHOLDER,price,tvPrice);
    }

    /**
     * Unlike setGoldText, the unit is written into the text through decorateCurrency and no
     * drawable is set on the view.
     */
    public static  void setStrikeGoldText(boolean isLine, String goldPlaceHolder,String price, TextView tvPrice) {
        if (tvPrice == null) return;
        price = decorateCurrency(price);
        // Only the strike-through flag follows isLine; other paint flags are kept.
        if (isLine) {
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvPrice.setText(goldPlaceHolder.replace(GOLD_PLACEHOLDER, price));
    }

    /**
     * 装饰货币符号和单位
     */
    public static String decorateCurrency(String price) {
        // The price is formatted first; then either a fixed unit suffix (in the isYuanbao mode) or
        // the currency symbol prefix is added.
        price = PriceFormatter.getInstance().formatPrice(price);
        if (AppConfig.getInstance().isYuanbao()) {
            price += "元寶";
        } else {
            price = PriceFormatter.getInstance().getCurrencySymbol() + price;
        }
        return price;
    }

    /**
     * 绑定销售状态
     */
    public static void bindSaleState(Context context, IMServerCardModel item, ServerItemProgressView progressView, TextView tvSaleCount, TextView tvorderStats) {
        // Only discounted, limited items show the progress bar and sold count; every other case
        // hides those views and shows the order statistics instead.
        if (item.isDiscount()) {
            if (item.isLimitDiscount()) {
                progressView.setVisibility(View.VISIBLE);
                tvSaleCount.setVisibility(View.VISIBLE);
                tvorderStats.setVisibility(View.GONE);
                bindSaleProgress(context, progressView, tvSaleCount, item);
            } else {
                progressView.setVisibility(View.GONE);
                tvSaleCount.setVisibility(View.GONE);
                tvorderStats.setVisibility(View.VISIBLE);
                bindOrderStats(context, tvorderStats, item);
            }
        } else {
            progressView.setVisibility(View.GONE);
            tvSaleCount.setVisibility(View.GONE);
            tvorderStats.setVisibility(View.VISIBLE);
            bindOrderStats(context, tvorderStats, item);
        }
    }

    /**
     * 确定购买按钮文案
     */
    public static String pickBuyButtonText(Context context, IMServerCardModel item) {
        // Only a discounted and limited item gets base_server_buy; every other flag combination
        // gets base_server_buy2.
        String buyText = item.isDiscount()
                ? (item.isLimitDiscount()
                ? context.getString(R.string.base_server_buy)
                : context.getString(R.string.base_server_buy2))
                : context.getString(R.string.base_server_buy2);
        // Checked last, so sold-out overrides the text whatever the discount flags are.
        if (item.saleOut()) {
            buyText = context.getString(R.string.base_server_buy_out);
        }
        return buyText;
    }

    /**
     * 绑定销售进度
     */
    public static void bindSaleProgress(Context context, ServerItemProgressView progressView, TextView tvSaleCount, IMServerCardModel item) {
        Resources resources = context.getResources();
        // The percentage is set before the branch, so the bar updates even when the item is sold
        // out.
        progressView.setProgressData(item.getPercentage());
        if (item.saleOut()) {
            tvSaleCount.setText(resources.getString(R.string.base_server_sale_out));
        } else {
            String useNum = item.getUseNum();
            // An empty use count is shown as "0" so the format string never receives an empty
            // value.
            if (TextUtils.isEmpty(useNum)) {
                useNum = "0";
            }
            tvSaleCount.setText(resources.getString(R.string.base_server_buy_count, useNum));
        }
    }

    /**
     * 绑定标签
     */
    public static void bindTags(Context context, TagFlowLayout tagFlowLayout, IMServerCardModel item) {
        List<String> tags = item.getTags();
        // For a null or empty list, no adapter is set and the layout is hidden.
        if (tags == null || tags.isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        tagFlowLayout.setVisibility(View.VISIBLE);
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                return createTagView(tag);
            }

            @NonNull
            private TextView createTagView(String tag) {
                // Uses the context captured from bindTags' own parameter.
                TextView tvTeacherTag = new TextView(context);
                tvTeacherTag.setText(tag);
                tvTeacherTag.setBackgroundResource(R.drawable.base_bg_teacher_tag);
                // setTextSize(float) is interpreted in sp, whereas setPadding below takes raw
                // pixels.
                tvTeacherTag.setTextSize(12);
                // With at most 7 ems, one line and end ellipsizing, long tags are cut off with a
                // trailing ellipsis.
                tvTeacherTag.setMaxEms(7);
                tvTeacherTag.setMaxLines(1);
                tvTeacherTag.setEllipsize(TextUtils.TruncateAt.END);
                tvTeacherTag.setPadding(10, 2, 10, 2);
                tvTeacherTag.setTextColor(ContextCompat.getColor(context, R.color.base_teacher_tag_text));
                return tvTeacherTag;
            }
        });
    }

    public static void noop() {}

}
