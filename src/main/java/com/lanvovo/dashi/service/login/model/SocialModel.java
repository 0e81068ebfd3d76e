/*
 * Gson model of a bound third-party account, with setters so it can also be built locally.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 绑定的第三方账号：类型（wechat、qq）与昵称。
 */
public class SocialModel implements Serializable {

    /**
     * Gson accepts either login_type or type for this field. If both appear, the one read last
     * sets the value.
     */
    @SerializedName(value = "login_type", alternate = {"type"})
    private String type;
    @SerializedName("nickname")
    private String nickname;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
