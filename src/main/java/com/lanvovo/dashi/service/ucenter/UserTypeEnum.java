/*
 * Defines the two user identities, ordinary user and provider, each carrying a fixed numeric code
 * (1 and 2) returned by getCode.
 */
package com.lanvovo.dashi.service.ucenter;

/**
 * <只有两种身份：普通用户、服务方>
 *
 */
public enum UserTypeEnum {
    /**
     * 普通用户
     */
    USER(1),

    /**
     * 服务方
     */
    TEACHER(2);

    private int mCode;

    UserTypeEnum(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UserTypeEnum{" +
                "mCode=" + mCode +
                '}';
    }
}
