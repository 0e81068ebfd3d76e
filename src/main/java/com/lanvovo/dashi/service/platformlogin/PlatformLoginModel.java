/*
 * Holds one Google or Facebook authorization result passed to PlatformLoginCallback.onResult; Gson
 * maps every field from the key in its @SerializedName, all six are strings, and each has a plain
 * getter and setter, so the model can be filled by deserialization or field by field.
 */
package com.lanvovo.dashi.service.platformlogin;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PlatformLoginModel implements Serializable {

    /**
     * The platform string is stored as given; this class does not check it against Google or
     * Facebook.
     */
    @SerializedName("platform")
    private String platform;
    @SerializedName("id")
    private String id;
    @SerializedName("id_token")
    private String idToken;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("email")
    private String email;
    @SerializedName("avatar")
    private String avatar;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
