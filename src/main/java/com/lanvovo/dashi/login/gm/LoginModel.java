package com.lanvovo.dashi.login.gm;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoginModel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -3852623712975208802L;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("new_user")
    @Expose
    private boolean newUser;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }


    public void setToken(String token) {
        this.token = token;
    }
}
