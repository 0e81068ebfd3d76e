/*
 * Maps the three states of a given-coin record to integer status codes read back through
 * getStatus.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot;

/**
 * 灵币 即将失效灵币
 */
public enum GivenIngotEnum {
    OVER_TIME(0),
    WILL_OVER_TIME(1),
    USED(2),
    ;
    private final int status;

    GivenIngotEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
