/*
 * A room IM card with a gender code and a birthday stored as a long; isHost reads the base host
 * flag.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMBaziCardModel extends IIMBaseModel implements Serializable {

    @SerializedName("gender")
    private int gender;
    @SerializedName("birthday")
    private long birthday;

    public boolean isHost() {
        return getHost();
    }

    public int getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

}
