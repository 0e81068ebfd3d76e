package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The result of a Zego room login: the SDK's code (0 on success) and whether it succeeded.
 */
public class ZegoSdkModel implements Serializable {

    private final int code;
    private boolean success;

    public ZegoSdkModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
