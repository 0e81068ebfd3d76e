package com.lanvovo.dashi.call.dialog;

/**
 * 余额提示弹窗的类型
 */
public enum BalanceEnum {
    /**
     * 开始通话时余额不足 5 分钟，无法接通
     */
    PAY_BEGIN_AT_LEAST_THAN_5,
    /**
     * 通话中余额不超过 2 分钟，提示充值
     */
    PAY_ING_NO_MORE_THAN_2,
    /**
     * 免费时长即将用完
     */
    FREE_WILL_USE_OUT
}
