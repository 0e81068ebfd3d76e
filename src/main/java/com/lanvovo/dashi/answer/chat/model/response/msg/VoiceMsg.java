/*
 * Holds a voice clip's address (media_src) and length (media_time), the shape SendVoiceMsgModel
 * nests under media; the same two keys also appear flat on that message.
 */
package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：语音消息对象
 * <p>
 */
public class VoiceMsg implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -7140168460725060482L;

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
     * 获取语音地址
     * @return  语音地址
     */
    public String getMediaSrc() {
        return mediaSrc;
    }

    /**
     * 获取语音时长
     * @return  语音时长
     */
    public int getMediaTime() {
        // Stays 0 when media_time is missing, so a zero length cannot be told apart from an absent
        // one.
        return mediaTime;
    }

    /**
     * 设置语音地址
     * @param mediaSrc 语音地址
     */
    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }

    /**
     * 设置语音时长
     * @param mediaTime 语音时长
     */
    public void setMediaTime(int mediaTime) {
        this.mediaTime = mediaTime;
    }

    @Override
    public String toString() {
        // Also used when a SendVoiceMsgModel prints its media, since that string concatenation
        // calls this.
        return "VoiceMsg{" +
                "mediaSrc='" + mediaSrc + '\'' +
                ", mediaTime=" + mediaTime +
                '}';
    }

}
