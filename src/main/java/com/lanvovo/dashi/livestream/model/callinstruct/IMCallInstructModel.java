package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMCallInstructModel extends IMUserVocCallInstructModel implements Serializable {

    @SerializedName("msg_type")
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

}
