/*
 * Binds coupon rows in a list: each PrizeModel is shown in a pay_prize_item layout whose child
 * views are looked up once per holder. The constructor sets whether the whole list is usable, and
 * binding picks one style set from that flag, then fills scope text, expiry date, value and
 * minimum spend. Only usable rows get a click handler, which forwards a fixed message to the home
 * service obtained through the router.
 */
package com.lanvovo.dashi.pay.gm.internal.prize.PrizeListFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.service.pay.PrizeModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class PrizeAdapter extends MultiTypeLingAdapter<PrizeModel, PrizeAdapter.PrizeViewHolder> {

    private boolean available;
    private HomeService homeService;

    public PrizeAdapter(boolean available) {
        this.available = available;
        // Resolved once per adapter from the router path and stored as returned, which is why the
        // click handler checks it for null.
        homeService = (HomeService) RouterHelper.navigation("/homes/main");
    }

    @NonNull
    @Override
    protected PrizeViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new PrizeViewHolder(layoutInflater.inflate(R.layout.pay_prize_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PrizeViewHolder holder, @NonNull PrizeModel prizeModel) {

        // The flag is private and set only in the constructor, so every row of one adapter takes
        // the same branch and a recycled holder never carries a listener from the other style.
        if (available) {
            holder.containerView.setBackgroundResource(R.drawable.pay_prize_not_use_bg);
            holder.topLineView.setBackgroundColor(0xFFE77B6B);
            holder.symbolView.setTextColor(0xFFF5BEB6);
            holder.confirmView.setTextColor(0xFFE04E3E);
            holder.confirmView.setText(R.string.pay_prize_user);
            holder.confirmView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onSingleClick(View e) {
                    if (homeService != null) {
                        // Sends message id "110" with a JSON payload of global_type and func_type;
                        // the text goes to msgHandle unchanged.
                        String msgId ="110";
                        String msg= "{\"global_type\":\"ask_question\",\"func_type\":\"ask_main\"}";
                        homeService.msgHandle(msgId, msg);
                    }
                }
            });
        } else {
            // Expired rows get grey tones and no click listener.
            holder.containerView.setBackgroundResource(R.drawable.pay_prize_used_bg);
            holder.topLineView.setBackgroundColor(0xFFAFAFAF);
            holder.symbolView.setTextColor(0xFFD8D8D8);
            holder.confirmView.setTextColor(0xFF9D9D9D);
            holder.confirmView.setText(R.string.pay_prize_time_out);
        }

        // range is 1-based; values past the array fall back to the first entry
        int q = prizeModel.getRange();
        if (q < 1) {
            q = 1;
        }
        // Example: range 0 or 1 maps to index 0 and range 3 to index 2; with a two-entry array,
        // range 3 shows entry 0.
        q--;
        String[] data = holder.getResources2().getStringArray(R.array.pay_prize_range);
        if (q < data.length) {
            holder.canUseView.setText(data[q]);
        } else {
            holder.canUseView.setText(data[0]);
        }
        // The end time is treated as seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so the product cannot overflow an int.
        String end = TimeFormatUtils.formatTime("yyyy.MM.dd", prizeModel.getEndTime() * 1000L);
        holder.endTimeView.setText(holder.getString(R.string.pay_prize_end_time, end));
        holder.couponView.setText(prizeModel.getValue());
        holder.limitView.setText(holder.getString(R.string.pay_prize_limit, prizeModel.getMininum()));
    }

    /**
     * Caches the row's child views at construction so binding does no lookups; views used as text
     * are cast to TextView here.
     */
    static class PrizeViewHolder extends RViewHolder {

        private View containerView;
        private TextView canUseView;
        private TextView endTimeView;
        private View topLineView;
        private TextView symbolView;
        private TextView couponView;
        private TextView limitView;
        private TextView confirmView;

        PrizeViewHolder(View view) {
            super(view);
            containerView = getView(R.id.container);
            canUseView = (TextView) getView(R.id.can_use);
            endTimeView = (TextView) getView(R.id.end_time);
            topLineView = getView(R.id.top_line);
            symbolView = (TextView) getView(R.id.symbol);
            couponView = (TextView) getView(R.id.counpon);
            limitView = (TextView) getView(R.id.limit);
            confirmView = (TextView) getView(R.id.confirm);
        }
    }

}
