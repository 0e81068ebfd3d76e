package com.lanvovo.dashi.live.enums;

/**
 * Review state of a live application.
 */
public enum ApplyLiveStatus {
    /**
     * 待审核
     */
    WAIT_CHECK,
    /**
     * 审核不通过
     */
    REFUSE,
    /**
     * 审核通过
     */
    APPLY_PASS
}
