/*
 * Holds third-party login credentials and identifiers. It has no setters; instances are made only
 * through the nested Builder returned by newBuilder.
 */
package com.lanvovo.dashi.share;

public class ThirdPartyUserInfo2 {
    private String accessToken;
    private String uid;
    private String openId;
    private String unionId;
    private String refreshToken;
    /**
     * False unless the builder's valid(true) was called, because boolean fields default to false.
     */
    private boolean valid;

    public static Builder newBuilder() {
        return new Builder();
    }


    public boolean isValid() {
        return valid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Private, so build() is the only way to create an instance. Each field is copied from the
     * builder here, so changing the builder afterwards does not alter an object already built.
     */
    private ThirdPartyUserInfo2(Builder builder) {
        accessToken = builder.accessToken;
        uid = builder.uid;
        openId = builder.openId;
        unionId = builder.unionId;
        refreshToken = builder.refreshToken;
        valid = builder.valid;
    }

    /**
     * Each setter returns this for chaining. Fields that are never set stay null, or false for
     * valid. build can be called more than once, and each call makes a separate instance.
     */
    public static class Builder {
        private String accessToken;
        private String uid;
        private String openId;
        private String unionId;
        private String refreshToken;
        private boolean valid;

        public Builder accessToken(String val) {
            accessToken = val;
            return this;
        }

        public Builder uid(String val) {
            uid = val;
            return this;
        }

        public Builder openId(String val) {
            openId = val;
            return this;
        }

        public Builder unionId(String val) {
            unionId = val;
            return this;
        }

        public Builder refreshToken(String val) {
            refreshToken = val;
            return this;
        }

        public Builder valid(boolean val) {
            valid = val;
            return this;
        }

        public ThirdPartyUserInfo2 build() {
            return new ThirdPartyUserInfo2(this);
        }
    }
}
