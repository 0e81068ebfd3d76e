/*
 * Shows a bid-raise dialog in which the user either taps a preset increment tag or types a custom
 * amount. The chosen amount is kept as a string in selectedIngot, and setPrices adds it to the
 * base price to get totalPrice. refreshActionButton compares totalPrice with the balance from
 * updateLeftIngot, then makes the action button either confirm the bid or ask for a recharge,
 * reporting through OnAddPriceListener. The tag clicks and the text watcher share selectedIngot,
 * customInput and the models' selected flags. setPrices and updateLeftIngot write to views, so
 * onBindView must already have run.
 */
package com.lanvovo.dashi.live.room.bidding.dialog.addprice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.biddingmode.adapter.IngotSelectTagAdapter;
import com.lanvovo.dashi.live.room.ui.dialog.model.IngotSelectModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.NumberUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AddPriceDialog extends BaseDialog {

    private TextView clickAction;

    private TagFlowLayout flowLayout;

    private ImageView closeView;

    private OnAddPriceListener listener;

    private EditText ingotValueInput;

    private TextView ingotLeft;

    /**
     * Balance set only by updateLeftIngot; it is compared against totalPrice to pick the button
     * mode.
     */
    private double leftIngot;

    /**
     * Base price plus the selected increment, recomputed by every setPrices call.
     */
    private double totalPrice;

    private double basePrice;

    private double minIncrement;

    private TextView ingotNeedPay;

    /**
     * True while the input box holds text, so the amount came from typing rather than a tag.
     */
    private boolean customInput = false;

    private SimpleTextWatcher textWatcher;

    private List<IngotSelectModel> ingotList;

    /**
     * Increment as text, from a tag or the input box; when empty, setPrices uses the base price
     * alone.
     */
    private String selectedIngot;

    private String liveId;

    public AddPriceDialog(String liveId, List<IngotSelectModel> ingotList, Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        this.liveId = liveId;
        this.ingotList = ingotList;
        // The tag setup runs only if flowLayout was already bound during the super constructor;
        // otherwise everything below is skipped.
        if (ingotList == null || flowLayout == null) {
            return;
        }
        // Defaults to the first tag, so a non-null ingotList must have at least one element.
        selectedIngot = ingotList.get(0).getIngot();
        flowLayout.setAdapter(new IngotSelectTagAdapter(ingotList));
        flowLayout.setMaxSelectCount(1);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With max select count 1, the first element of the set is the chosen position,
                // and every other model is unselected.
                List<Integer> integerList = new ArrayList<>(selectPosSet);
                for (int i = 0; i < AddPriceDialog.this.ingotList.size(); i++) {
                    IngotSelectModel ingot = AddPriceDialog.this.ingotList.get(i);
                    if (i == integerList.get(0)) {
                        ingot.setSelect(true);
                    } else {
                        ingot.setSelect(false);
                    }
                }
                AddPriceDialog.this.flowLayout.getAdapter().notifyDataChanged();
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                customInput = false;// 不是自定义价格 是选中的价格
                selectedIngot = ingotList.get(position).getIngot();
                LiveEventTracker.trackBiddingAddPrice(getContext(), liveId, selectedIngot);
                // 清空文本输入
                setPrices(basePrice, minIncrement);
                // The watcher is detached while clearing, because an empty-text callback would
                // reset selectedIngot to the first tag and override this click.
                ingotValueInput.removeTextChangedListener(textWatcher);
                ingotValueInput.setText("");
                ingotValueInput.addTextChangedListener(textWatcher);
                return false;
            }
        });
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        clickAction = view.findViewById(R.id.click_action);
        flowLayout = view.findViewById(R.id.live_flowlayout);
        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClickView(View v) {
                dismiss();
            }
        });
        ingotValueInput = view.findViewById(R.id.ingot_value);
        ingotLeft = view.findViewById(R.id.ingot_left);
        ingotNeedPay = view.findViewById(R.id.ingot_need_pay);
        ingotLeft = view.findViewById(R.id.ingot_left);
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // 输入的文本
                selectedIngot = String.valueOf(s).trim();
                // Clearing the text falls back to the first preset tag as the selection.
                if (TextUtils.isEmpty(s)) {
                    customInput = false;
                    IngotSelectModel select = ingotList.get(0);
                    select.setSelect(true);
                    selectedIngot = select.getIngot();
                    flowLayout.getAdapter().notifyDataChanged();
                } else {
                    for (int i = 0; i < ingotList.size(); i++) {
                        ingotList.get(i).setSelect(false);
                    }
                    // 清空数据
                    // noinspection ConstantConditions
                    flowLayout.getSelectedList().clear();
                    flowLayout.getAdapter().notifyDataChanged();
                    customInput = true;
                }
                setPrices(basePrice, minIncrement);
            }
        };
        ingotValueInput.addTextChangedListener(textWatcher);
    }

    public void setOnAddPriceListener(OnAddPriceListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_room_bidding_mode_add_price_layout, container, false);
    }

    /**
     * 刷新按钮文案和事件
     */
    private void refreshActionButton() {
        // Runs on every refresh, so each text change made while typing sends a custom-price event.
        if (customInput && !TextUtils.isEmpty(selectedIngot)) {
            // 处理自定义加价
            LiveEventTracker.trackBiddingCustomPrice(getContext(), liveId, selectedIngot);
        }
        // Equality counts as enough balance, so a bid of exactly the balance can be confirmed.
        if (leftIngot >= totalPrice) {
            // 余额充足
            clickAction.setText(R.string.live_room_up_apply_for);
            clickAction.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClickView(View v) {
                    if (TextUtils.isEmpty(selectedIngot)) {
                        ToastUtils.show(getContext(), R.string.live_room_bidding_mode_price_no_null);
                        return;
                    }
                    // For example, base 100 and minimum increment 10 give minPrice 110; a total of
                    // 105 shows a toast, and a total of 120 passes.
                    double minPrice = basePrice + minIncrement;
                    if (totalPrice < minPrice) {
                        ToastUtils.show(getContext(), getContext()
                                .getString(R.string.live_room_bidding_mode_min_ingot,
                                        NumberUtils.format(minPrice)));
                        return;
                    }
                    LiveEventTracker.trackBiddingAddPrice(getContext(), liveId, String.valueOf(totalPrice));
                    dismiss();
                    // The dialog is dismissed before the callback, and the cast drops any
                    // fractional part of totalPrice.
                    listener.onConfirm((int) totalPrice);
                }
            });
        } else {
            // 余额不足
            LiveEventTracker.trackBiddingAddPriceNoMoney(getContext(), liveId);
            clickAction.setText(R.string.live_room_bidding_mode_recharge2);
            clickAction.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClickView(View v) {
                    // Passes the shortfall; for example, a total of 120 against a balance of 100
                    // sends the formatted 20.
                    listener.onNeedPay(NumberUtils.format(totalPrice - leftIngot));
                }
            });
        }
    }

    public void updateLeftIngot(String leftIngotStr) {
        // Double.valueOf throws if the string is not numeric, and the original string is also the
        // text that gets highlighted.
        leftIngot = Double.valueOf(leftIngotStr);
        String message = getContext().getString(R.string.live_room_bidding_mode_add_ingot, leftIngotStr);
        // The highlight uses the accent colour when the balance covers the total and red
        // otherwise, using the totalPrice from before this call.
        TextSpanUtils.setHighlightText(getContext(), ingotLeft, message, String.valueOf(leftIngotStr), leftIngot >= totalPrice ? R.color.base_color_accent : R.color.base_server_money_red);
        refreshActionButton();
    }

    /**
     * Called with new prices and also internally with the stored ones to recompute after a
     * selection change; for example, base 100 with selectedIngot "20" gives a totalPrice of 120.
     */
    public void setPrices(double basePrice, double minIncrement) {
        this.basePrice = basePrice;
        this.minIncrement = minIncrement;
        if (!TextUtils.isEmpty(selectedIngot)) {
            // Integer.valueOf needs selectedIngot to be a whole-number string, so typed text such
            // as "1.5" throws here.
            totalPrice = basePrice + Integer.valueOf(selectedIngot);
            ingotNeedPay.setText(NumberUtils.format(totalPrice));
        } else {
            totalPrice = basePrice;
            ingotNeedPay.setText(NumberUtils.format(basePrice));
        }
        refreshActionButton();
    }

    public interface OnAddPriceListener {

        /**
         * 确认加价
         *
         * @param ingotValue 数值
         */
        void onConfirm(int ingotValue);

        /**
         * 去充值
         *
         * @param ingotValue 最小充值数值
         */
        void onNeedPay(String ingotValue);
    }
}
