/*
 * Binds MeItem rows to one order-entry card whose row and four buttons each record a statistics
 * event and ask the routed AnswerService to open orders of a given OrderTypeEnum. The service is
 * looked up once, when the adapter is built, and shared by all click handlers. If the lookup
 * returns null, every click skips routing.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.me.MeStatistics;
import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.main.MeItem;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class OrderAdapter extends MultiTypeLingAdapter<MeItem, OrderAdapter.OrderViewHolder> {

    private AnswerService answerService;

    public OrderAdapter() {
        // The router path picks the service implementation; the result may be null, so each
        // handler below checks it before routing.
        answerService = (AnswerService) BaseLib.RouterHelper.getService("/answers/main");
    }

    @Override
    protected OrderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false lets the list container attach the inflated row itself.
        View itemView = inflater.inflate(R.layout.me_main_item_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    /**
     * The item's type and user are not read here: every bound row gets the same five listeners.
     * Setting them on each bind replaces whatever a recycled holder carried before.
     */
    @Override
    protected void onBindViewHolder(final OrderViewHolder holder, final MeItem item) {
        // Tapping anywhere on the row outside the buttons opens consultation orders, the same
        // target as the consult button. Its statistics event is recorded even when the service is
        // null, whereas the four buttons record theirs only when routing can happen.
        OnClickCallback clickCallback = new OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                MeStatistics.clickOrderItem(holder.getContext());
                if (answerService != null) {
                    answerService.routerToOrder(OrderTypeEnum.CONSULT);
                }
            }
        };
        holder.itemView.setOnClickListener(clickCallback);
        holder.consultView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if (answerService != null) {
                    MeStatistics.clickConsult(holder.getContext());
                    answerService.routerToOrder(OrderTypeEnum.CONSULT);
                }
            }
        });
        // Each button maps to its own order type: consult to CONSULT, fast to FAST, question to
        // QUESTION, eavesdrop to EAVESDROP.
        holder.fastView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if (answerService != null) {
                    MeStatistics.clickFast(holder.getContext());
                    answerService.routerToOrder(OrderTypeEnum.FAST);
                }
            }
        });
        holder.questionView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if (answerService != null) {
                    MeStatistics.clickQuestion(holder.getContext());
                    answerService.routerToOrder(OrderTypeEnum.QUESTION);
                }
            }
        });
        holder.eavesdropView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if (answerService != null) {
                    MeStatistics.clickEavesdrop(holder.getContext());
                    answerService.routerToOrder(OrderTypeEnum.EAVESDROP);
                }
            }
        });
    }

    /**
     * Looks the card's views up once, when the holder is created, so later binds reuse the same
     * references instead of searching the layout again.
     */
    static class OrderViewHolder extends RViewHolder {
        private TextView titleView;
        private TextView moreView;

        private TextView consultView;
        private TextView fastView;
        private TextView questionView;
        private TextView eavesdropView;

        OrderViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            titleView = getView(R.id.title);
            moreView = getView(R.id.more);

            consultView = getView(R.id.consult);
            fastView = getView(R.id.fast);
            questionView = getView(R.id.question);
            eavesdropView = getView(R.id.eavesdrop);
        }
    }
}
