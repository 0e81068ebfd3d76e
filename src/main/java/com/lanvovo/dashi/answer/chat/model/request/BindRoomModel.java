package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data of a bind-room request: the user's token (free chat) or the room type (consult chat).
 */
public class BindRoomModel implements Serializable {
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private Integer type;

    public BindRoomModel(String token) {
        this.token = token;
    }

    public BindRoomModel(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }
}
