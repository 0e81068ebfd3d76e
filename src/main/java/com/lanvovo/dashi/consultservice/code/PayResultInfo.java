/*
 * Describes how a payment ended: a result code, the order id and an optional error message. The
 * factory methods fix the code to SUCCESS, FAIL or CANCEL, while the public constructors accept
 * any int; PayParams.handleResult builds one directly with code 1. There are no setters, so values
 * stay as constructed.
 */
package com.lanvovo.dashi.consultservice.code;

import java.io.Serializable;

/**
 * 描述 支付结果信息类
 */
public class PayResultInfo implements Serializable {
    private static final long serialVersionUID = -143023498228156816L;

    /**
     * 支付成功
     */
    public static final int SUCCESS = 1;
    /**
     * 支付失败
     */
    public static final int FAIL = 2;
    /**
     * 取消支付
     */
    public static final int CANCEL = 3;

    private int mResult;
    private String mOrderId;
    /**
     * Null unless the object is built by the three-argument constructor or by createFail with a
     * message.
     */
    private String mErrorMsg;

    public PayResultInfo(int result, String orderId) {
        this.mResult = result;
        this.mOrderId = orderId;
    }

    public PayResultInfo(int result, String orderId, String errorMsg) {
        this.mResult = result;
        this.mOrderId = orderId;
        this.mErrorMsg = errorMsg;
    }

    public static PayResultInfo createSuccess(String orderId) {
        return new PayResultInfo(SUCCESS, orderId);
    }

    public static PayResultInfo createFail(String orderId) {
        return new PayResultInfo(FAIL, orderId);
    }

    public static PayResultInfo createFail(String orderId, String errorMsg) {
        return new PayResultInfo(FAIL, orderId, errorMsg);
    }

    public static PayResultInfo createCancel(String orderId) {
        return new PayResultInfo(CANCEL, orderId);
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public int getResult() {
        return mResult;
    }
}
