/*
 * Login response model with a token string and a new_user flag. The flag is a primitive boolean,
 * so it reads false when the key is missing.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoginModel implements Serializable {

    @SerializedName("token")
    private String token;
    @SerializedName("new_user")
    private boolean newUser;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

}
