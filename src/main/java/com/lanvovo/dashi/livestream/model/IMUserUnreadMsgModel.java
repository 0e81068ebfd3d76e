/*
 * Carries an int unread count from num, which is 0 when the key is missing.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMUserUnreadMsgModel extends IIMBaseModel implements Serializable {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }

}
