package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The paid-call prompt before going on mic: either "want to consult" with the per-minute price, or
 * "balance used up" with a recharge prompt. Confirm runs the given action and leaves the dialog
 * open (the caller closes it once the action is through); cancel closes it and runs the cancel
 * action, if one is set.
 */
public class SeatUpTipsDialog extends BaseDialog {

    private final Function0<Unit> onConfirm;
    private Function0<Unit> onCancel;
    private TextView titleView;
    private TextView contentView;
    private TextView priceView;

    public SeatUpTipsDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, Function0<Unit> onConfirm) {
        super(context, lifecycleOwner);
        this.onConfirm = onConfirm;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_dialog_seat_up_tips;
    }

    @Override
    public void onBindView(View view) {
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        priceView = view.findViewById(R.id.price);
        view.findViewById(R.id.confirm).setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (onCancel != null) {
                    onCancel.invoke();
                }
            }
        });
    }

    public SeatUpTipsDialog setConsultTitle(String title) {
        titleView.setText(title);
        contentView.setText(R.string.live_room_seat_up_tips_consult_content);
        return this;
    }

    public SeatUpTipsDialog setMoneyGoneTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public SeatUpTipsDialog setMoneyGoneContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * The per-minute price of the call; an empty price hides the price line.
     */
    public SeatUpTipsDialog setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(getContext().getString(R.string.live_room_seat_up_tips_price, price));
        }
        return this;
    }

    public SeatUpTipsDialog setOnCancelListener(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
        return this;
    }
}
