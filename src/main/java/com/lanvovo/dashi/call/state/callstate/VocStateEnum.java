/*
 * The server's integer voc_status, matched through getStatus; only 1, connected, is defined.
 */
package com.lanvovo.dashi.call.state.callstate;

/**
 * 通话记录的连线状态（服务端 voc_status）
 */
public enum VocStateEnum {
    /**
     * 已接通
     */
    CONNECTED(1);

    private final int status;

    VocStateEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
