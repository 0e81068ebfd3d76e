/*
 * The profile of a user signed in through a third-party platform, which ShareManager.authorize
 * builds from the SDK's profile map and ShareHelper hands on to AuthListener.onAuthSuccess. The
 * Gson keys let it be read from or written to JSON as well, and the setters let it be filled field
 * by field.
 */
package com.lanvovo.dashi.share;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ThirdPartyUserInfo implements Serializable {

    @SerializedName("openid")
    private String openid;
    @SerializedName("unionid")
    private String unionid;
    /**
     * An int, so an absent sex value reads as 0.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("location")
    private String location;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
