/*
 * A voice-call instruction that also carries its IM message type, read from msg_type.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMCallInstructModel extends IMUserVocCallInstructModel implements Serializable {

    @SerializedName("msg_type")
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

}
