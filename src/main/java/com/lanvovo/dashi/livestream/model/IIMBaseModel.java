/*
 * Base of the room IM message models: a self flag, the sender, and a host flag. Each subclass adds
 * the JSON fields of its own message.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IIMBaseModel implements Serializable {

    @SerializedName("self")
    private boolean self;
    @SerializedName("send_user")
    private IMSendUserModel sendUser;
    @SerializedName("host")
    private boolean host;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public IMSendUserModel getSendUser() {
        return sendUser;
    }

    public void setSendUser(IMSendUserModel sendUser) {
        this.sendUser = sendUser;
    }

    /**
     * Named getHost rather than isHost; IMBaziCardModel.isHost wraps it.
     */
    public boolean getHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

}
