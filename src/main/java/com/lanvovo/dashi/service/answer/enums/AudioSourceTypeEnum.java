package com.lanvovo.dashi.service.answer.enums;

/**
 * Which kind of consult room a voice message is sent in; it is sent with the voice upload.
 */
public enum AudioSourceTypeEnum {
    FREE_CHAT_ROOM("free_chat_room"),
    PAY_CHAT_ROOM("pay_chat_room");

    private final String code;

    AudioSourceTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
