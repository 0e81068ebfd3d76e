/*
 * Shows a balance warning for a billed call, with its layout, text and buttons chosen by a
 * BalanceEnum value. One constructor takes a recharge callback for the two paid-balance types. The
 * other takes a per-minute price and a callback for the type where free minutes are running out.
 * getLayoutId picks the layout and onBindView wires the buttons for the same type. Every button
 * reports its choice to the caller through onSelect, after the dialog is dismissed.
 */
package com.lanvovo.dashi.call.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import oms.mmc.listener.SingleClickListener;

/**
 * desc:通话计费余额校验 dialog
 */
public class CallBalanceDialog extends BaseDialog {
    /**
     * Decides both the layout and the button wiring; null falls back to the no-free-minutes
     * layout, with the paid-balance wiring.
     */
    private BalanceEnum balanceType;
    private String vocMinutePrice;
    /**
     * Set only by the first constructor; onBindView reads it in the paid-balance branch.
     */
    private ViewClickUtil.Callbacks.RechargeCallBack rechargeCallBack;
    /**
     * Set only by the second constructor, together with vocMinutePrice; onBindView reads it in the
     * FREE_WILL_USE_OUT branch.
     */
    private ViewClickUtil.Callbacks.RechargeCallBack freeCallUseOutCallBack;

    public CallBalanceDialog(FragmentActivity fragmentActivity, BalanceEnum balanceEnum, ViewClickUtil.Callbacks.RechargeCallBack rechargeCallBack) {
        super(fragmentActivity);

        // Fields are assigned before createContent(), so the overridden getLayoutId and onBindView
        // see the chosen type and callback if createContent reaches them.
        this.balanceType = balanceEnum;
        this.rechargeCallBack = rechargeCallBack;
        createContent();
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 70% of the screen, truncated to int (a 1080 px wide screen gives 756), and the
        // height wraps the content.
        return new int[]{(int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public int getLayoutId() {
        // Both paid-balance types and a null type share one layout; only FREE_WILL_USE_OUT uses a
        // different one.
        if (balanceType != null) {
            switch (balanceType) {
                case PAY_BEGIN_AT_LEAST_THAN_5:
                    return R.layout.call_dialog_no_free_left_minutes;
                case PAY_ING_NO_MORE_THAN_2:
                    return R.layout.call_dialog_no_free_left_minutes;
                case FREE_WILL_USE_OUT:
                    return R.layout.call_dialog_free_left_1_minutes;
            }
        }
        return R.layout.call_dialog_no_free_left_minutes;
    }

    public CallBalanceDialog(FragmentActivity fragmentActivity, BalanceEnum balanceEnum, String vocMinutePrice, ViewClickUtil.Callbacks.RechargeCallBack freeCallUseOutCallBack) {
        super(fragmentActivity);
        this.balanceType = balanceEnum;
        this.vocMinutePrice = vocMinutePrice;
        this.freeCallUseOutCallBack = freeCallUseOutCallBack;
        createContent();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // By default the close icon only dismisses the dialog; the PAY_BEGIN_AT_LEAST_THAN_5
        // branch below replaces this listener.
        final ImageView mIvClose = view.findViewById(R.id.close);
        mIvClose.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });

        if (balanceType == BalanceEnum.FREE_WILL_USE_OUT) {
            final TextView mTvFreeMinites = view.findViewById(R.id.call_free_voc_minitues_money);
            // The message is formatted with the caller's per-minute price and the current user
            // level as its two arguments.
            mTvFreeMinites.setText(getContext().getString(R.string.call_free_voc_minitues_money, vocMinutePrice, UserLoginStore.getUserLevel()));
            final TextView mTvOnlyUseVoc = view.findViewById(R.id.only_use_free);
            final TextView mTvUseMoney = view.findViewById(R.id.can_use_money);
            mTvOnlyUseVoc.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    dismiss();
                    // The only_use_free view reports 0 and the can_use_money view reports 1; each
                    // dismisses the dialog before calling back.
                    freeCallUseOutCallBack.onSelect(0);
                }
            });
            mTvUseMoney.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    dismiss();
                    freeCallUseOutCallBack.onSelect(1);
                }
            });
        } else {
            final TextView mTvContent = view.findViewById(R.id.call_recharge_content);
            final TextView mTvRecharge = view.findViewById(R.id.recharge);
            mTvRecharge.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // With no recharge callback this button does nothing, not even dismiss.
                    if (rechargeCallBack != null) {
                        dismiss();
                        rechargeCallBack.onSelect(1);
                    }
                }
            });

            if (balanceType == BalanceEnum.PAY_BEGIN_AT_LEAST_THAN_5) {
                // Replaces the plain close listener, so closing this pre-call prompt also reports
                // 0 to the caller, while recharge reports 1.
                mIvClose.setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        dismiss();
                        if (rechargeCallBack != null) {
                            rechargeCallBack.onSelect(0);
                        }
                    }
                });
                mTvContent.setText(R.string.call_connect_will_fail_at_least);
            } else if (balanceType == BalanceEnum.PAY_ING_NO_MORE_THAN_2) {
                mTvContent.setText(R.string.call_connect_will_fail);
            }
        }
    }
}
