/*
 * Carries one message text for a toast, read from msg and exposed only through a getter.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMToastMsgModel extends IIMBaseModel implements Serializable {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

}
