/*
 * Binds a reward-money card in a list: a four-column grid of preset amounts, a free-text amount
 * field, a pay button and a tip link. A nested binder draws each preset, and its clicks report the
 * index and amount back through a private listener. The outer binder then marks only that model
 * selected, stores the amount as a tag on the card view and refreshes the grid. On pay, a typed
 * nonzero amount wins over the tagged preset, and all click streams are bound to the supplied
 * lifecycle owner.
 */
package com.lanvovo.dashi.answer.reward.item;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.model.RewardMoneyOperationModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

import oms.mmc.fileutil.ViewTextUtil;

public class RewardMoneyOperationViewBinder
        extends MultiTypeLingAdapter<RewardMoneyOperationModel, RewardMoneyOperationViewBinder.ViewHolder> {
    private LifecycleOwner owner;
    private BaseLingJiActivity activity;
    public RewardMoneyOperationViewBinder(BaseLingJiActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    @NonNull
    protected RewardMoneyOperationViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_reward_money_operation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RewardMoneyOperationModel item) {
        Context context = holder.itemView.getContext();
        // A fresh four-column layout manager is set on every bind, which is harmless because it
        // simply replaces the previous one.
        holder.moneyRv.setLayoutManager(new GridLayoutManager(context, 4));
        // Recycled holders keep their decorations, so this check stops another divider from being
        // stacked each time the card is rebound.
        if (holder.moneyRv.getItemDecorationCount() == 0) {
            holder.moneyRv.addItemDecoration(new DividerItemDecoration(context, 0, 10, R.color.oms_mmc_white));
        }
        //价格
        Items moneyItems = new Items();
        // The grid gets its own Items list, but it holds the same MoneyModel objects, so selection
        // flags changed through item.getMoneys() show up when the adapter refreshes.
        moneyItems.addAll(item.getMoneys());
        final RAdapter adapter = new RAdapter(moneyItems);
        // The listener closes over this holder and item, so a click in the grid updates exactly
        // the card that was bound here.
        adapter.register(RewardMoneyOperationModel.MoneyModel.class, new MoneyViewBinder(owner, new OnMoneySelectListener() {
            @Override
            public void onMoneySelect(int index, double money) {
                // This tag is the only place the pay handler reads a preset amount from, so it
                // must be written before the grid refreshes.
                holder.itemView.setTag(R.id.answer_ask_reward_money_select_money, money);
                // Setting the flag for every index keeps exactly one preset selected; for example,
                // clicking index 2 of four clears 0, 1 and 3.
                for (int i = 0; i < item.getMoneys().size(); i++) {
                    item.getMoneys().get(i).setSelect(i == index);
                }
                adapter.notifyDataSetChanged();
            }
        }));
        holder.moneyRv.setAdapter(adapter);

        // Rebuilds the tag from the model's flags on bind; if several models were flagged, the
        // last one in list order wins.
        for (RewardMoneyOperationModel.MoneyModel model : item.getMoneys()) {
            if (model.isSelect()) {
                holder.itemView.setTag(R.id.answer_ask_reward_money_select_money, Double.valueOf(model.getMoney()));
            }
        }


        double money = item.getUserRewardMoney();
        // The user's current reward amount is the format argument of the tip string resource.
        String moneyStr = context.getResources().getString(R.string.answer_ask_reward_money_look_tip, money);
        ViewTextUtil.setText(holder.lookTip, moneyStr);
        //确认支付
        RxViews.clicks(holder.confirmPay)
                .map(new Function<Object, Double>() {
                    @Override
                    public Double apply(Object o) throws Exception {
                        // The typed amount is trimmed first, so input made only of spaces counts
                        // as empty.
                        String moneyStr = holder.moneyInput.getText().toString().trim();
                        double indent = 0;
                        if (!TextUtils.isEmpty(moneyStr)) {
                            // Text that is not a number, such as ".", makes Double.valueOf throw;
                            // the click is then ignored.
                            try {
                                indent = Double.valueOf(moneyStr);
                            } catch (NumberFormatException e) {
                                return Double.NaN;
                            }
                        }
                        // Empty input and any text that parses to zero, such as "0" or "0.00",
                        // fall back to the selected preset; for example, blank input with preset
                        // 30 selected yields 30.0, while "12.5" yields 12.5.
                        if (indent == 0) {
                            Double selected = (Double) holder.itemView.getTag(R.id.answer_ask_reward_money_select_money);
                            // With no preset tag yet, NaN is returned as the marker for "nothing
                            // to pay".
                            return selected != null ? selected : Double.NaN;
                        }
                        return indent;
                    }
                })
                .compose(RxLifecycle.<Double>bindLifecycle(owner))
                .subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double money) throws Exception {
                        // NaN comes from unparseable text or from having neither a typed amount
                        // nor a selection, and no toast is shown in that case.
                        if (money.isNaN()) {
                            return;
                        }
                        ToastUtils.show(context, "需要支付的价格:" + money);
                    }
                });
        //查看说明
        RxViews.clicks(holder.lookTip)
                .compose(RxLifecycle.<Object>bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AnswerRouter.openRewardMoneyTip(activity);
                    }
                });

    }

    /**
     * Lets the inner binder report a click without knowing about the outer card or its tag.
     */
    private interface OnMoneySelectListener {
        void onMoneySelect(int position, double money);
    }


    protected static class ViewHolder extends RViewHolder {

        /**
         * Child views are looked up once, when the holder is constructed, through the base
         * holder's getView.
         */
        private final EditText moneyInput = (EditText) getView(R.id.money_input);
        private final TextView confirmPay = (TextView) getView(R.id.confirm_pay);
        private final TextView lookTip = (TextView) getView(R.id.look_tip);
        private final RecyclerView moneyRv = (RecyclerView) getView(R.id.money_rv);

        public ViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Binds one preset amount cell in the grid and forwards its clicks to the listener given at
     * construction.
     */
    protected static class MoneyViewBinder
            extends MultiTypeLingAdapter<RewardMoneyOperationModel.MoneyModel, MoneyViewBinder.ViewHolder> {
        private OnMoneySelectListener listener;
        private LifecycleOwner owner;

        public MoneyViewBinder(LifecycleOwner owner, OnMoneySelectListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        @NonNull
        protected MoneyViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new MoneyViewBinder.ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_reward_money_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RewardMoneyOperationModel.MoneyModel item) {
            // The model keeps the amount as a string, which setGoldPrice renders into the cell's
            // text view.
            ServerCardBinder.setGoldPrice(holder.itemView.getContext(), item.getMoney(), holder.money);
            // The selected view state lets the layout's state-based drawables highlight the chosen
            // amount.
            holder.itemView.setSelected(item.isSelect());

            RxViews.clicks(holder.itemView)
                    .compose(RxLifecycle.<Object>bindLifecycle(owner))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The position is read when the click happens, not at bind time;
                            // parseDouble throws if the model's amount string is not numeric.
                            notifyListener(listener, getPosition(holder), Double.parseDouble(item.getMoney()));
                        }
                    });
        }

        /**
         * A null listener turns clicks into no-ops instead of throwing.
         */
        private void notifyListener(OnMoneySelectListener listener, int position, double money) {
            if (listener != null) {
                listener.onMoneySelect(position, money);
            }
        }

        protected static class ViewHolder extends RViewHolder {
            private final TextView money = (TextView) getView(R.id.money);

            public ViewHolder(Context context, @NonNull View itemView) {
                super(context, itemView);
            }
        }
    }
}
