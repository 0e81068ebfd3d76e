package com.lanvovo.dashi.live.room.widget.toolbox;

/**
 * The field of a live room ("live_sphere_type" in the room info): destiny, tarot or emotion.
 * The tool box offers the tools of the room's field.
 */
public enum LiveTypeEnum {
    /**
     * 命理
     */
    DESTINY(1),
    /**
     * 塔罗
     */
    TAROT(2),
    /**
     * 情感
     */
    EMOTION(3);

    private final int type;

    LiveTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
