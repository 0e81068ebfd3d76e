package com.lanvovo.dashi.live.enums;

/**
 * Review state of a live application, as the "status" of the application's live info.
 */
public enum ApplyLiveStatus {
    /**
     * 待审核
     */
    WAIT_CHECK(0),
    /**
     * 审核通过
     */
    APPLY_PASS(1),
    /**
     * 审核不通过
     */
    REFUSE(2);

    private final int code;

    ApplyLiveStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
