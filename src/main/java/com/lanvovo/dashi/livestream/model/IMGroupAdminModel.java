/*
 * A room message that grants or removes a user's admin role, naming the user by uid and nickname;
 * every field is read-only once Gson fills it.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

public class IMGroupAdminModel extends IIMBaseModel {

    @SerializedName("set_admin")
    private boolean setAdmin;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;

    public boolean isSetAdmin() {
        return setAdmin;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

}
