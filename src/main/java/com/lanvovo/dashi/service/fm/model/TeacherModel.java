/*
 * Gson-mapped teacher as nested in an audio item: uid, nickname, avatar, and whether free chat is
 * on, which reads false when the JSON omits it.
 */
package com.lanvovo.dashi.service.fm.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeacherModel implements Serializable {

    @SerializedName("free_chat")
    private boolean freeChat;

    public boolean isFreeChat() {
        return freeChat;
    }



    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("uid")
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

}
