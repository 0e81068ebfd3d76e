/*
 * Hooks for the outcome of starting a pay order.
 */
package com.lanvovo.dashi.pay.gm.internal;

public interface PayUrlCallback {
    void onSuccess();

    /**
     * 发起订单失败
     */
    void onFail();

    void onComplete();
}
