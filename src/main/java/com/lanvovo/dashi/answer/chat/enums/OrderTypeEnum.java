/*
 * Maps order kinds to integer codes: 1 for a reward and 2 for a paid consultation.
 */
package com.lanvovo.dashi.answer.chat.enums;

public enum OrderTypeEnum {
    /**
     * 打赏
     */
    REWARD(1),

    /**
     * 咨询服务
     */

    CONSULT_SERVER(2);

    private int mCode;

    OrderTypeEnum(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Changes the code on the shared constant, so every user of that constant sees the new value.
     */
    public void setCode(int code) {
        this.mCode = code;
    }
}
