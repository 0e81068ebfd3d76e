/*
 * Each constant stores the lowercase form of its own name as its tag, so LJDS_SS_TX.getSource()
 * returns "ljds_ss_tx". The sent value comes from getSource(), not name(), so the two must be kept
 * in step when a constant is added or renamed.
 */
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
    LJDS_ZBFWKPXD("ljds_zbfwkpxd"),
    LJDS_CALL_RECOMMEND("ljds_call_recommend"),
    LJDS_DDLB_SC_ZCZX("ljds_ddlb_sc_zczx"),
    LJDS_DDLB_TT_ZCZX("ljds_ddlb_tt_zczx"),
    LJDS_DDLB_TW_ZCZX("ljds_ddlb_tw_zczx"),
    LJDS_DDXQ_SC_ZCZX("ljds_ddxq_sc_zczx"),
    LJDS_DDXQ_TT_ZCZX("ljds_ddxq_tt_zczx"),
    LJDS_DDXQ_TW_ZCZX("ljds_ddxq_tw_zczx"),
    LJDS_FC_TX("ljds_fc_tx"),
    LJDS_FWDS("ljds_fwds"),
    LJDS_FW_HFBD("ljds_fw_hfbd"),
    LJDS_FW_HPBD("ljds_fw_hpbd"),
    LJDS_FW_PJ("ljds_fw_pj"),
    LJDS_FW_RQBD("ljds_fw_rqbd"),
    LJDS_PC_TX("ljds_pc_tx"),
    LJDS_SXBDKP("ljds_sxbdkp"),
    LJDS_SXQD("ljds_sxqd"),
    LJDS_SXZDKP("ljds_sxzdkp"),
    LJDS_TEA_SERVICE_LIST("ljds_tea_service_list"),
    LJDS_WTXQ("ljds_wtxq");

    /**
     * This exact string is what gets sent, so editing it changes the tag even when the constant
     * name stays the same.
     */
    private final String source;

    OrderSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
