/*
 * Adds no fields or behaviour; its separate type is all that sets it apart from SendingVoiceModel.
 */
package com.lanvovo.dashi.websocket.model.response;

/**
 * 对方发来的语音还没有地址时，列表里先放的占位行；收到同 id 的语音后被替换。
 */
public class RecevingVoiceModel extends SendingVoiceModel {

    private static final long serialVersionUID = -3862604183951177254L;

    public RecevingVoiceModel(String voiceId, String avatar) {
        super(voiceId, avatar);
    }
}
