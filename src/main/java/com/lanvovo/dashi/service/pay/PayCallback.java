package com.lanvovo.dashi.service.pay;

/**
 * The outcome of a payment handed to a payment channel (Alipay, WeChat app or H5).
 */
public interface PayCallback {
    void onSuccess();

    void onFailure();

    void onCancel();
}
