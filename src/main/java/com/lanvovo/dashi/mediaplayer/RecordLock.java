package com.lanvovo.dashi.mediaplayer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RecordLock implements Serializable {

    @SerializedName("tag")
    private String tag;
    @SerializedName("voice_id")
    private String voiceId;

    public String getTag() {
        return tag;
    }

    public String getVoiceId() {
        return voiceId;
    }

}
