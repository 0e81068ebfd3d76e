/*
 * Voice variant of the chat message: besides the shared SendMsgModel fields it can hold the clip
 * as a nested VoiceMsg under media and also as flat media_src and media_time keys on the message
 * itself. Whichever of the two forms the received JSON contains is the one that gets filled.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;

/**
 * 描述：返回的语音消息对象
 * <p>
 */
public class SendVoiceMsgModel extends SendMsgModel {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -4947833065632411998L;

    /**
     * 语音消息对象
     */
    private VoiceMsg media;

    /**
     * 语音地址
     */
    @SerializedName("media_src")
    private String mediaSrc;

    /**
     * 语音时长
     */
    @SerializedName("media_time")
    private int mediaTime;

    /**
     * @return 语音对象
     */
    public VoiceMsg getMedia() {
        return media;
    }

    /**
     * 获取语音地址
     *
     * @return 语音地址
     */
    public String getMediaSrc() {
        return mediaSrc;
    }

    /**
     * 获取语音时长
     *
     * @return 语音时长
     */
    public int getMediaTime() {
        // Stays 0 when media_time is absent, since the field is a primitive int.
        return mediaTime;
    }

    public void setMedia(VoiceMsg media) {
        this.media = media;
    }

    /**
     * 设置音频消息地址
     *
     * @param mediaSrc 地址
     */
    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }

    /**
     * 设置音频消息时长
     *
     * @param mediaTime 时长
     */
    public void setMediaTime(int mediaTime) {
        this.mediaTime = mediaTime;
    }

    @Override
    public String toString() {
        // Prints only the voice fields, not the inherited message fields.
        return "SendVoiceMsgModel{" +
                "media=" + media +
                ", mediaSrc='" + mediaSrc + '\'' +
                ", mediaTime=" + mediaTime +
                '}';
    }

}
