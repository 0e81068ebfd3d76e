/*
 * Carries one count, num, of unread messages for the host; it is 0 when the key is absent.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMHostUnreadMsgModel extends IIMBaseModel implements Serializable {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }

}
