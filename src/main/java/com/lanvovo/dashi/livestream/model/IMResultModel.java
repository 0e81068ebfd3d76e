package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The result of an IM call (login, joining a group, profile change, marking read): success, or
 * the IM service's error code and description.
 */
public class IMResultModel implements Serializable {

    /** The group was dismissed or no longer exists. */
    private static final int[] GROUP_GONE_CODES = {10010, 10015};
    /** The user signature expired or is invalid; the user must sign in again. */
    private static final int[] RESIGN_CODES = {6206, 70001};

    private final boolean success;
    private int code;
    private String msg;

    public IMResultModel(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isGroupDisband() {
        return !success && contains(GROUP_GONE_CODES, code);
    }

    public boolean isNeedResign() {
        return !success && contains(RESIGN_CODES, code);
    }

    private static boolean contains(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }
}
