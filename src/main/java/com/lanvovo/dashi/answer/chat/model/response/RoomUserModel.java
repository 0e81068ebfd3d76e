package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * 描述：WSS响应的用户信息
 * <p>
 */
public class RoomUserModel extends User implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 329539106831840333L;
    /**
     * Only exactly 1 counts as online. A 0, any other value, or a missing is_online key (Gson
     * leaves the int at 0) reads as offline.
     */
    @SerializedName("is_online")
    private int isOnline;

    public int getIsOnline() {
        return isOnline;
    }

    /**
     * 是否在线
     * @return
     */
    public boolean online(){
        // Takes the raw server int directly, with no range check, so online() is the only place 1
        // is turned into true.
        return isOnline == 1;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
