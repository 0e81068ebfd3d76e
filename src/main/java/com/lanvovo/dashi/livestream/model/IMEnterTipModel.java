/*
 * A room IM tip with a nickname and a first-consume flag. getUserIsFirstConsume and
 * isUserIsFirstConsume return the same field.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMEnterTipModel extends IIMBaseModel implements Serializable {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("user_is_first_consume")
    private boolean userIsFirstConsume;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean getUserIsFirstConsume() {
        return userIsFirstConsume;
    }

    public void setUserIsFirstConsume(boolean userIsFirstConsume) {
        this.userIsFirstConsume = userIsFirstConsume;
    }



    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

}
