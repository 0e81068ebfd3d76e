/*
 * A notification message with one flag marking it as a VIP-type message; the flag is false when
 * the JSON omits it.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMNotificationModel extends IIMBaseModel {

    @SerializedName("vip_type_message")
    private boolean vipTypeMessage;

    public boolean getVipTypeMessage() {
        return vipTypeMessage;
    }

    public void setVipTypeMessage(boolean vipTypeMessage) {
        this.vipTypeMessage = vipTypeMessage;
    }

}
