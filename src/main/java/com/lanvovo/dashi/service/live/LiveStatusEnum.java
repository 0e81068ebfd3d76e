package com.lanvovo.dashi.service.live;

/**
 * Live room states as the server reports them.
 */
public enum LiveStatusEnum {
    WAIT(0),
    LIVE_ING(1),
    CLOSED(2),
    FREEZE(3);

    private final int code;

    LiveStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The state with this code, or null when none has it. */
    public static LiveStatusEnum mapping(int code) {
        for (LiveStatusEnum status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
