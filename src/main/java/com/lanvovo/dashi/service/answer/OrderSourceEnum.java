package com.lanvovo.dashi.service.answer;

/**
 * Order sources, sent as the "tag" parameter when an order is placed.
 */
public enum OrderSourceEnum {
    LJDS_SETMEAL_SERVICE("ljds_setmeal_service"),
    LJDS_SETMEAL_CALL("ljds_setmeal_call"),
    LJDS_ZBDS("ljds_zbds"),
    LJDS_LSZYFW("ljds_lszyfw"),
    LJDS_POINT_DETAIL("ljds_point_detail"),
    LJDS_ZYDS("ljds_zyds"),
    LJDS_SS_TX("ljds_ss_tx"),
    LJDS_ZBFWTCXD("ljds_zbfwtcxd"),
    LJDS_ZBJ("ljds_zbj"),
    LJDS_ZBGWDXD("ljds_zbgwdxd"),
    LJDS_ZBFWKPXD("ljds_zbfwkpxd");

    private final String source;

    OrderSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
