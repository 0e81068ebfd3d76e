/*
 * Binds a reward panel made of a two-column grid of preset amounts, a custom amount EditText and a
 * confirm button. One selectedModel is shared by the grid tap handler, the text watcher and the
 * button. Tapping a preset selects it and clears the input. Typing replaces the selection with a
 * new RewardModel holding the text, and emptying the input falls back to the "268" preset. The
 * button parses the chosen amount, requires 1..9999 and hands the model to
 * OnRewardSelectedListener. RewardOptionAdapter draws each preset and only forwards taps.
 */
package com.lanvovo.dashi.answer.reward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.model.RewardListModel;
import com.lanvovo.dashi.answer.reward.model.RewardModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import me.drakeet.multitype.Items;

public class RewardTeacherAdapter extends BaseViewBinder2<RewardListModel, RewardTeacherAdapter.RewardMoneyViewHolder> {
    /**
     * Rebuilt on every bind by initRecyclerView. selectDefaultMoney and selectModel use items and
     * adapter, so those methods work only after a bind.
     */
    private Items items;
    private RAdapter adapter;
    private OnRewardSelectedListener listener;
    /**
     * Either a preset from items with its select flag set, or a detached RewardModel built from
     * typed text that is not in the grid.
     */
    private RewardModel selectedModel;
    /**
     * Created once and added only to the holder bound at that time; later binds reuse it without
     * adding it again.
     */
    private TextWatcher moneyWatcher;
    /**
     * Matched with equals against getRewardMoney, so a preset counts as the default only if its
     * string is exactly "268".
     */
    public static final String DEFAULT_MONEY = "268";

    public RewardTeacherAdapter(OnRewardSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 默认选中268元
     */
    private void selectDefaultMoney() {
        // Presets equal to DEFAULT_MONEY are marked selected and all others cleared; if several
        // match, the last one becomes selectedModel. If none match, selectedModel keeps its old
        // value.
        for (Object model : items) {
            if (!(model instanceof RewardModel)) {
                continue;
            }
            RewardModel rewardModel = (RewardModel) model;
            if (DEFAULT_MONEY.equals(rewardModel.getRewardMoney())) {
                selectedModel = rewardModel;
                selectedModel.setSelect(true);
            } else {
                rewardModel.setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected RewardMoneyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RewardMoneyViewHolder(inflater.inflate(R.layout.answer_ask_reward_teacher_fragment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RewardMoneyViewHolder holder, @NonNull RewardListModel item) {
        Context context = holder.getContext();
        holder.rewardNow.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                String text = selectedModel == null ? null : selectedModel.getRewardMoney();
                int money;
                try {
                    // Integer.valueOf throws NumberFormatException for null, non-digit text or
                    // digits too large for int.
                    money = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    // A failed all-digit string can only have overflowed, so it becomes MAX_VALUE
                    // and fails the max check. Null or other text becomes 0. For example,
                    // "99999999999" shows the max toast and "12a" shows the below-zero toast.
                    money = text != null && text.matches("\\d+") ? Integer.MAX_VALUE : 0;
                }
                // Accepted range is 1..9999 inclusive: 268 passes, 0 or -5 hit the first toast,
                // and 10000 hits the second.
                if (money <= 0) {
                    ToastUtils.show(context, R.string.base_reward_less_zero);
                } else if (money > 9999) {
                    ToastUtils.show(context, R.string.base_reward_less_max);
                } else {
                    if (listener != null) {
                        // The listener gets either a preset or a typed-amount model, depending on
                        // which set selectedModel last.
                        listener.onSelected(selectedModel);
                    }
                }
            }
        });

        if (moneyWatcher == null) {
            moneyWatcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        // Only a manual clear reaches this branch, because selectModel detaches
                        // the watcher before its own setText("").
                        selectDefaultMoney();
                    } else {
                        // Typing is ignored while nothing is selected, e.g. when no preset equals
                        // DEFAULT_MONEY and none has been tapped.
                        if (selectedModel == null) {
                            return;
                        }
                        String text = String.valueOf(s);
                        // Deselects the current choice and swaps in a new model holding the whole
                        // text. Each keystroke yields a fresh model, so typing 5 then 0 ends with
                        // a model of "50".
                        selectedModel.setSelect(false);
                        adapter.notifyDataSetChanged();
                        selectedModel = new RewardModel(text);
                    }
                }
            };
            holder.customInput.addTextChangedListener(moneyWatcher);
        }

        initRecyclerView(context, holder, item);
    }

    private void initRecyclerView(Context context, final RewardMoneyViewHolder holder, RewardListModel item) {
        // A new Items and RAdapter are made on every bind. The select flags live on the models
        // from item.getRewardModels(), which selectDefaultMoney resets below.
        items = new Items();
        adapter = new RAdapter(items);

        items.addAll(item.getRewardModels());
        adapter.register(RewardModel.class, new RewardOptionAdapter(new RewardOptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(RewardModel model) {
                selectModel(model, holder);
            }
        }));
        // Two presets per row.
        holder.moneyList.setLayoutManager(new GridLayoutManager(context, 2));
        holder.moneyList.setAdapter(adapter);

        selectDefaultMoney();
    }

    /**
     * 选中某个model
     */
    private void selectModel(RewardModel rewardModel, RewardMoneyViewHolder holder) {
        // Clearing the previous choice first keeps at most one preset flagged.
        if (selectedModel != null) {
            selectedModel.setSelect(false);
        }
        selectedModel = rewardModel;
        rewardModel.setSelect(true);
        adapter.notifyDataSetChanged();

        // Detaching while clearing keeps the watcher from seeing the empty text, re-selecting the
        // default and undoing this tap; the watcher is attached again afterwards.
        if (moneyWatcher != null) {
            holder.customInput.removeTextChangedListener(moneyWatcher);
        }
        holder.customInput.setText("");
        holder.customInput.addTextChangedListener(moneyWatcher);
    }

    static class RewardMoneyViewHolder extends RViewHolder {
        /**
         * These initialisers run after super(itemView), so getView can use whatever RViewHolder
         * set up in its constructor.
         */
        private RecyclerView moneyList = (RecyclerView) getView(R.id.money_list);
        private EditText customInput = (EditText) getView(R.id.custom_input);
        private TextView rewardNow = (TextView) getView(R.id.reward_now);

        RewardMoneyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows a preset amount through answer_ask_reward_yuan and styles it by its select flag. It
     * never changes selection itself; the click listener owns that.
     */
    public static class RewardOptionAdapter extends BaseViewBinder2<RewardModel, RewardOptionAdapter.RewardOptionViewHolder> {

        private OnOptionClickListener listener;

        public RewardOptionAdapter(OnOptionClickListener listener) {
            this.listener = listener;
        }

        public interface OnOptionClickListener {
            void onOptionClick(RewardModel model);
        }

        static class RewardOptionViewHolder extends RViewHolder {
            private final ViewGroup container = (ViewGroup) getView(R.id.container);
            private final TextView content = (TextView) getView(R.id.content);
            private final ImageView triangleView = (ImageView) getView(R.id.content_triangle_view);

            RewardOptionViewHolder(Context context, View itemView) {
                super(context, itemView);
            }
        }

        @NonNull
        @Override
        protected RewardOptionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RewardOptionViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_dialog_reward_teacher_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull RewardOptionViewHolder holder, @NonNull final RewardModel model) {
            holder.content.setText(holder.getString(R.string.answer_ask_reward_yuan, String.valueOf(model.getRewardMoney())));
            // Both branches set all three views, because a recycled holder would otherwise keep
            // the previous model's look.
            if (model.isSelect()) {
                holder.content.setTextColor(holder.getColor(R.color.base_color_accent));
                holder.container.setBackgroundResource(R.drawable.answer_ask_reward_select);
                holder.triangleView.setVisibility(View.VISIBLE);
            } else {
                holder.content.setTextColor(holder.getColor(R.color.base_txt_color_hint));
                holder.container.setBackgroundResource(R.drawable.answer_ask_reward_unselect);
                holder.triangleView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the model captured at this bind, so each row's tap names its own
                        // preset.
                        listener.onOptionClick(model);
                    }
                }
            });
        }
    }

    /**
     * Called by the confirm button only after the amount passes the 1..9999 check.
     */
    public interface OnRewardSelectedListener {
        void onSelected(RewardModel model);
    }

}
