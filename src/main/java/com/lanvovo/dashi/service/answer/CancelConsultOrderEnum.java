/*
 * Each constant holds the fixed string that getSource() returns for sending; HOMEP_AGE, for
 * example, yields "home_page".
 */
package com.lanvovo.dashi.service.answer;

/**
 * Where an unpaid consult order was cancelled from.
 */
public enum CancelConsultOrderEnum {
    HOMEP_AGE("home_page"),
    SERVICE_PAGE("service_page"),
    PAY_DIALOG_CLOSE("pay_dialog_close"),
    PAY_FAIL("pay_fail"),
    LIVE("live");

    private final String source;

    CancelConsultOrderEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
