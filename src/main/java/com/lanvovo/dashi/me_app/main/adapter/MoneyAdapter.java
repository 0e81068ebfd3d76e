/*
 * Renders the money row of the MeItem list. Each bind builds two styled two-line labels, a
 * highlighted figure over a caption from string resources, and sets them on the score and prize
 * TextViews. The holder looks up its three views once, at construction, and every later bind
 * reuses those references.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.main.MeItem;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

public class MoneyAdapter extends MultiTypeLingAdapter<MeItem, MoneyAdapter.MoneyViewHolder> {

    @Override
    protected MoneyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.me_main_item_money, parent, false);
        return new MoneyViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final MoneyViewHolder holder, final MeItem item) {
        // The holder's Context is needed only to resolve the caption string resources further
        // down.
        Context context = holder.getContext();
        SpanStringBuilder scoreSSBuilder = new SpanStringBuilder();
        // The figure is a fixed literal. Both spans cover only this appended text: they color it
        // with an ARGB color and draw it at 1.2 times the surrounding size, so the caption below
        // keeps its normal size.
        scoreSSBuilder.appendWithSpans("128分", new ForegroundColorSpan(0xFFA17122), new RelativeSizeSpan(1.2f));
        // The newline puts the caption on its own line under the enlarged figure.
        scoreSSBuilder.append("\n");
        scoreSSBuilder.append(context.getString(R.string.me_money_score));
        holder.scoreView.setText(scoreSSBuilder);
        SpanStringBuilder prizeSSBuilder = new SpanStringBuilder();
        prizeSSBuilder.appendWithSpans("2张", new ForegroundColorSpan(0xFFA17122), new RelativeSizeSpan(1.2f));
        prizeSSBuilder.append("\n");
        prizeSSBuilder.append(context.getString(R.string.me_money_prize));
        holder.prizeView.setText(prizeSSBuilder);
    }

    static class MoneyViewHolder extends RViewHolder {
        TextView scoreView;
        TextView prizeView;
        TextView titleView;

        MoneyViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            scoreView = getView(R.id.score);
            prizeView = getView(R.id.prize);
            titleView = getView(R.id.title);
        }
    }
}
