package com.lanvovo.dashi.pay.internal;

import kotlin.jvm.functions.Function1;

/**
 * Forwards its argument to onVipCheckChanged; a non-Boolean argument throws ClassCastException.
 */
public final class PayActivityBoolCallback implements Function1 {
    public final PayActivity activity;

    public PayActivityBoolCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onVipCheckChanged((Boolean) obj);
        return null;
    }
}
