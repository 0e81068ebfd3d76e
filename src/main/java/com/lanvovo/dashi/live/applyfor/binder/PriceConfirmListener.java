package com.lanvovo.dashi.live.applyfor.binder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The price picked in OnlinePriceDialog: shown in the row it was opened from and passed on to the
 * form through the binder.
 */
class PriceConfirmListener implements Function1<String, Unit> {

    private final ApplyLiveTopBinder binder;
    private final ApplyLiveTopBinder.ViewHolder holder;

    PriceConfirmListener(ApplyLiveTopBinder binder, ApplyLiveTopBinder.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public Unit invoke(String price) {
        return binder.applyPrice(holder, price);
    }
}
