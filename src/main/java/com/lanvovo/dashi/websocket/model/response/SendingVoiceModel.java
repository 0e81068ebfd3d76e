/*
 * Both values are fixed by the constructor and have no setters, so a row cannot change after it is
 * built; the constructor does not check for null, so either value may be null.
 */
package com.lanvovo.dashi.websocket.model.response;

import java.io.Serializable;

/**
 * 自己发出的语音还没有地址时，列表里先放的占位行；收到同 id 的语音后被替换。
 */
public class SendingVoiceModel implements Serializable {

    private static final long serialVersionUID = 2293815061447263910L;

    /**
     * 语音消息id
     */
    private String voiceId;

    /**
     * 发送者头像
     */
    private String avatar;

    public SendingVoiceModel(String voiceId, String avatar) {
        this.voiceId = voiceId;
        this.avatar = avatar;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getAvatar() {
        return avatar;
    }
}
