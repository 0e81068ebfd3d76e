/*
 * Carries a voice-message payload, the media location and its duration, written as media_src and
 * media_time. The constructor sets the inherited msgType to the voice code taken from MsgTypeEnum.
 */
package com.lanvovo.dashi.answer.chat.model.request.msg;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;

/**
 * @Description 语音消息的内容类
 */
public class VoiceMsgContent extends BaseMsgContent {

    private static final long serialVersionUID = 5116259289823622162L;

    @SerializedName("media_src")
    @Expose
    private String mediaSrc;
    /**
     * Boxed Long, so the constructor accepts null for an unknown duration.
     */
    @SerializedName("media_time")
    @Expose
    private Long mediaTime;

    public VoiceMsgContent(String mediaSrc, Long mediaTime) {
        msgType = MsgTypeEnum.VOICE.getCode();
        this.mediaSrc = mediaSrc;
        this.mediaTime = mediaTime;
    }

    @Override
    public String toString() {
        return "VoiceMsgContent{" +
                "mediaSrc='" + mediaSrc + '\'' +
                ", mediaTime=" + mediaTime +
                '}';
    }
}
