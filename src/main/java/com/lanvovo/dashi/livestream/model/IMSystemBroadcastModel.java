/*
 * Carries a system broadcast's type and message text, both mapped by Gson and both settable.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMSystemBroadcastModel extends IIMBaseModel implements Serializable {

    /**
     * type is a String here, unlike the int type in IMSessionInfoModel.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
