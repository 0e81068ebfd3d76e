// Stand-in for the Facebook SDK's AccessToken (the served SDK initialises itself against Facebook's servers and signs
// in through them, which no run may reach): a token a test hands to LoginManager.setSignedInAccount.
package com.facebook;

import androidx.annotation.Nullable;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(@Nullable AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return false;
    }
}
