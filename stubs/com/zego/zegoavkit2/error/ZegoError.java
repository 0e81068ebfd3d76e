// Stand-in for the Zego AV kit (not served): the error codes the room reports and their kinds.
package com.zego.zegoavkit2.error;

public final class ZegoError {
    public static final int kOK = 0;
    public static final int kNotLoginError = 10000105;
    public static final int kPublishForbidError = 12200001;
    public static final int kPublishDeniedError = 12200002;
    public static final int kPlayStreamNotExistError = 12301004;
    public static final int kPlayForbidError = 12300001;
    public static final int kPlayDeniedError = 12300002;

    private ZegoError() {
    }

    public static boolean isNotLoginError(int code) {
        return code == kNotLoginError;
    }

    public static boolean isPublishForbidError(int code) {
        return code == kPublishForbidError;
    }

    public static boolean isPublishDeniedError(int code) {
        return code == kPublishDeniedError;
    }

    public static boolean isPlayStreamNotExistError(int code) {
        return code == kPlayStreamNotExistError;
    }

    public static boolean isPlayForbidError(int code) {
        return code == kPlayForbidError;
    }

    public static boolean isPlayDeniedError(int code) {
        return code == kPlayDeniedError;
    }
}
