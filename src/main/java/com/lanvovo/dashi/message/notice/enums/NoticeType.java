/*
 * Two notice categories, each holding a fixed string code read through getCode.
 */
package com.lanvovo.dashi.message.notice.enums;

public enum NoticeType {
    NOTICE("system"), COUPON("coupon"), ;

    private String mCode;

    NoticeType(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
