/*
 * Callback fired once the backend confirms a purchase as fully paid.
 */
package com.lanvovo.dashi.pay.gm.billing;

/**
 * 描述：支付回调
 */
public interface ServiceCheckCallback {
    void onCallback();
}
