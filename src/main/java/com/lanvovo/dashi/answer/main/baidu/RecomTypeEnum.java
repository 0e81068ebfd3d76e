/*
 * Maps recommendation show-type strings to binder indexes.
 */
package com.lanvovo.dashi.answer.main.baidu;

public enum RecomTypeEnum {
    LIVE("live"),
    CHAT_ROOM("chat_room"),
    ;

    public final String type;

    RecomTypeEnum(String type) {
        this.type = type;
    }

    /**
     * Returns 1 only for "chat_room". "live" and any other value give 0, and a null type throws.
     */
    public static int getType(String type) {
        if (type.equals(LIVE.type)) {
            return 0;
        }

        if (type.equals(CHAT_ROOM.type)) {
            return 1;
        }
        return 0;
    }
}
